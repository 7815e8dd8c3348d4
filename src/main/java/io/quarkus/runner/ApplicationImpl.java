/*
 * Starts the service in doStart: creates a fresh StartupContext that holds the command-line
 * arguments, reads the configuration into the static Config roots, and then runs the startup steps
 * one after another, each reading and storing values in that shared context. Any failure is
 * logged, a console is attached to the delayed log handler when needed, the context is closed, and
 * the failure is rethrown wrapped. doStop closes the same context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

import org.jboss.logging.Logger;

/**
 * The application that Quarkus.run loads by name: reads the configuration and runs every startup
 * step in an order that puts each StartupContext key before its first reader.
 */
public class ApplicationImpl extends Application {

  /**
   * NAME, VERSION and FEATURES only feed the startup-time message; NAME is also what getName
   * reports.
   */
  static final String NAME = "service";
  static final String VERSION = "0.13.1";
  static final String FEATURES =
      "cdi, infinispan-client, security, smallrye-health, smallrye-metrics, vertx";

  static {
    // Runs when the class loads, before java.util.logging creates its log manager, because the
    // manager class is read from this property only once, when java.util.logging first
    // initialises.
    System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
  }

  private StartupContext startupContext;

  @Override
  protected void doStart(String[] args) {
    Timing.staticInitStarted();
    // A new context on each start; doStop closes whichever context the last doStart created.
    startupContext = new StartupContext();
    startupContext.setCommandLineArguments(args);
    try {
      Config.readConfig();
      // The trailing numbers are the proxykey suffixes each step stores, and "reads" marks the
      // keys it takes. Moving a reader above the step that writes its key leaves it without the
      // value; Config.readConfig must come first because the steps read the Config roots.
      StartupTask[] steps = {
          new BannerProcessor$recordBanner_1279842229(), // 106
          new LoggingResourceProcessor$setupLoggingRuntimeInit_2070250361(), // reads 106
          new ConfigBuildStep$validateConfigProperties1249763973(),
          new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1100481704(),
          new VertxCoreProcessor$ioThreadDetector_1463825589(), // 94
          new BlockingOperationControlBuildStep$blockingOP558072755(), // reads 94
          new CommandLineArgumentsProcessor$commandLineArgs71756378(), // 108
          new InfinispanClientProcessor$setup947715155(), // 136
          new ArcProcessor$generateResources_1120260799(), // reads 108, 136; 144, 146
          new ThreadPoolSetup$createExecutor_222071428(), // 110
          new ArcProcessor$setupExecutor_1831044820(), // reads 110
          new VertxCoreProcessor$build_956362597(), // 112, 121, 122
          new VertxCoreProcessor$eventLoopCount1012482323(), // 103
          new VertxProcessor$build_626852132(), // reads 112; 139
          new HttpSecurityProcessor$initBasicAuth583370107(), // 124
          new HttpSecurityProcessor$setupAuthenticationMechanisms1519680023(), // 132, 133
          new VertxHttpProcessor$cors_1956812358(), // 120
          new VertxHttpProcessor$bodyHandler1204734842(), // 128
          new SmallRyeMetricsProcessor$build_575570416(), // 114, 117, 129, 130
          new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics1673686038(),
          new VertxHttpProcessor$initializeRouter_1734110981(), // reads 112, 114, 117, 129, 130; 142
          new VertxHttpProcessor$finalizeRouter749274288(), // reads 110, 112, 120, 132, 133, 142, 146; 151
          new ShutdownListenerBuildStep$setupShutdown1386491519(), // reads 151
          new VertxHttpProcessor$openSocket_2064782366(), // reads 103, 112
      };
      // Steps run in order on the calling thread; the first exception skips every later step.
      for (StartupTask step : steps) {
        step.deploy(startupContext);
      }
      // Printed only after every step has succeeded.
      Timing.printStartupTime(NAME, VERSION, "1.6.0.Final", FEATURES,
          ProfileManager.getActiveProfile(), false);
    } catch (Throwable t) {
      // Logging may not be set up yet: then the delayed handler gets a console to write to.
      Logger.getLogger("io.quarkus.application").error("Failed to start application", t);
      if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] {new ConsoleHandler()});
      }
      // Releases what the steps that did run registered in the context before the failure is
      // passed on.
      startupContext.close();
      throw new RuntimeException("Failed to start quarkus", t);
    }
  }

  @Override
  protected void doStop() {
    // Needs a context from an earlier doStart.
    startupContext.close();
  }

  @Override
  public String getName() {
    return NAME;
  }
}
