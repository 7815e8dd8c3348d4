/*
 * Works out the event-loop thread count from the runtime Vert.x configuration with a new
 * VertxCoreRecorder. The result goes under proxykey103, where the openSocket task reads it back
 * when it starts the server.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[2]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = Config.VertxConfiguration;
    slots[0] = new VertxCoreRecorder();
    VertxConfiguration vertxConfiguration = (VertxConfiguration) slots[1];
    VertxCoreRecorder vertxCoreRecorder = (VertxCoreRecorder) slots[0];
    // The openSocket task casts this value to Supplier, so calculateEventLoopThreads must return
    // one.
    startupContext.putValue("proxykey103", vertxCoreRecorder.calculateEventLoopThreads(vertxConfiguration));
  }
}
