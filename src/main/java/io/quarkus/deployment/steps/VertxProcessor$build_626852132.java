/*
 * Configures the Vert.x layer on top of the core instance. A new VertxRecorder gets the supplier
 * under proxykey112, two empty maps, NORMAL mode and the shutdown context. The result of
 * forceStart on the same supplier then goes under proxykey139. The Vert.x core build task must
 * have stored proxykey112 first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build_626852132 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[5]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    // Each map is copied into the next slot. messageConsumerConfigurations and codecByClass are
    // two separate HashMaps, both empty when passed.
    slots[1] = new HashMap();
    slots[2] = slots[1];
    slots[3] = new HashMap();
    slots[4] = slots[3];
    slots[0] = new VertxRecorder();
    Map messageConsumerConfigurations = (Map) slots[2];
    LaunchMode launchMode = LaunchMode.NORMAL;
    ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
    Map codecByClass = (Map) slots[4];
    VertxRecorder vertxRecorder = (VertxRecorder) slots[0];
    vertxRecorder.configureVertx((Supplier) startupContext.getValue("proxykey112"), messageConsumerConfigurations, launchMode, shutdownContext, codecByClass);
    // forceStart runs only after configureVertx has returned. It looks up proxykey112 again rather
    // than reusing the earlier lookup.
    startupContext
        .putValue("proxykey139", vertxRecorder.forceStart((Supplier) startupContext.getValue("proxykey112")));
  }
}
