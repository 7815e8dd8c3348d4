package io.quarkus.deployment.steps;

import io.quarkus.infinispan.client.runtime.InfinispanRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Properties;

/**
 * Stores the Infinispan client's bean-container listener under proxykey136, the second listener of
 * ArcProcessor$generateResources. The service ships no client properties, so they are empty.
 */
public class InfinispanClientProcessor$setup947715155 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    // Slot 0 holds the recorder and slot 1 the client properties.
    deploy_0(startupContext, new Object[2]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = new Properties();
    slots[0] = new InfinispanRecorder();
    // ArcProcessor$generateResources reads proxykey136, so this step has to run before it.
    startupContext.putValue("proxykey136",
        ((InfinispanRecorder) slots[0]).configureInfinispan((Properties) slots[1]));
  }
}
