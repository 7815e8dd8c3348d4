package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the graceful shutdown filter that finalizeRouter stores under proxykey151 as the one
 * shutdown listener, with the shutdown timeout from the configuration.
 */
public class ShutdownListenerBuildStep$setupShutdown1386491519 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    // Slot 0 holds the recorder, slot 1 the listener list and slot 2 the shutdown configuration.
    deploy_0(startupContext, new Object[3]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = new ArrayList();
    ((List) slots[1]).add(startupContext.getValue("proxykey151"));
    slots[2] = Config.ShutdownConfig;
    slots[0] = new ShutdownRecorder();
    ((ShutdownRecorder) slots[0]).setListeners((List) slots[1], (ShutdownConfig) slots[2]);
  }
}
