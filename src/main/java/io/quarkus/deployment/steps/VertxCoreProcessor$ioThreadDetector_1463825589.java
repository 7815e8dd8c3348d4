/*
 * Creates a VertxCoreRecorder and stores the result of its detector() call under proxykey94. It
 * reads no configuration and no value stored by another task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector_1463825589 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[1]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[0] = new VertxCoreRecorder();
    startupContext
        .putValue("proxykey94", ((VertxCoreRecorder) slots[0]).detector());
  }
}
