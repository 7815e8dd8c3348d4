/*
 * Builds the worker executor in normal launch mode from the thread pool root that
 * Config.readConfig fills, passing it the shutdown context taken from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

/**
 * Creates the worker executor from the thread pool configuration and stores it under proxykey110,
 * which ArcProcessor$setupExecutor and finalizeRouter read.
 */
public class ThreadPoolSetup$createExecutor_222071428 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    // Two slots: the recorder goes in slot 0 and the thread pool configuration in slot 1.
    deploy_0(startupContext, new Object[2]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = Config.ThreadPoolConfig;
    slots[0] = new ExecutorRecorder();
    // Read under the ShutdownContext class name, unlike the proxykey values that other steps
    // write.
    ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
    ThreadPoolConfig threadPoolConfig = (ThreadPoolConfig) slots[1];
    startupContext.putValue("proxykey110",
        ((ExecutorRecorder) slots[0]).setupRunTime(shutdownContext, threadPoolConfig, LaunchMode.NORMAL));
  }
}
