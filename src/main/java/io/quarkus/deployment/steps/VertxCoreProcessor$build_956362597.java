/*
 * Builds the core Vert.x setup at startup. A new VertxCoreRecorder gets the runtime Vert.x
 * configuration, NORMAL launch mode, the startup's shutdown context and an empty customizer list,
 * and three of its results go into the StartupContext. The value under proxykey112 is read by the
 * router, socket and VertxProcessor tasks, so this task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

public class VertxCoreProcessor$build_956362597 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[4]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = Config.VertxConfiguration;
    slots[2] = new ArrayList();
    // slots[3] points to the same list as slots[2]. The customizer list handed to configureVertx
    // is that one ArrayList, and it gets no entries first.
    slots[3] = slots[2];
    slots[0] = new VertxCoreRecorder();
    VertxConfiguration vertxConfiguration = (VertxConfiguration) slots[1];
    LaunchMode launchMode = LaunchMode.NORMAL;
    ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
    List customizers = (List) slots[3];
    VertxCoreRecorder vertxCoreRecorder = (VertxCoreRecorder) slots[0];
    startupContext.putValue("proxykey112",
        vertxCoreRecorder.configureVertx(vertxConfiguration, launchMode, shutdownContext, customizers));
    // Both suppliers come from the same recorder instance that ran configureVertx just before.
    startupContext.putValue("proxykey121", vertxCoreRecorder.mainSupplier());
    startupContext.putValue("proxykey122", vertxCoreRecorder.bossSupplier());
  }
}
