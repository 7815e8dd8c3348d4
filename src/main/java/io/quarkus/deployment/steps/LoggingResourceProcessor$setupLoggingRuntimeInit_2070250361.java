package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up logging from the log configuration with no extra handlers or formatters, and hands it the
 * banner supplier stored under proxykey106, so it must run after BannerProcessor$recordBanner.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit_2070250361 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    // Slot 0 holds the recorder, slot 1 the log configuration, and slots 2 to 4 the three empty
    // lists.
    deploy_0(startupContext, new Object[5]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = Config.LogConfig;
    slots[2] = new ArrayList();
    slots[3] = new ArrayList();
    slots[4] = new ArrayList();
    slots[0] = new LoggingSetupRecorder();
    LoggingSetupRecorder loggingSetupRecorder = (LoggingSetupRecorder) slots[0];
    // The banner step stores proxykey106. Logging is set up here from the configuration, so errors
    // from the steps that follow are logged through it.
    loggingSetupRecorder.initializeLogging((LogConfig) slots[1], (List) slots[2], (List) slots[3], (List) slots[4], (RuntimeValue) startupContext.getValue("proxykey106"));
  }
}
