/*
 * Sets up the HTTP router and its routes. A new VertxHttpRecorder initializes the router from the
 * Vert.x supplier under proxykey112, NORMAL launch mode and the shutdown context. The Vert.x core
 * build task must store proxykey112 before this runs. Each addRoute call fetches the router back
 * from the StartupContext by key rather than keeping a local reference.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Creates the router and stores it under proxykey142, then adds six blocking routes. Later tasks
 * read proxykey142, so this must run first.
 */
public class VertxHttpProcessor$initializeRouter_1734110981 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[17]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[0] = new VertxHttpRecorder();
    // The router must be stored before the first addRoute, because every addRoute call looks up
    // proxykey142 again.
    startupContext
        .putValue("proxykey142", ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) startupContext.getValue("proxykey112"), LaunchMode.NORMAL, (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")));
    ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) startupContext.getValue("proxykey142"), (Function) startupContext.getValue("proxykey114"), (Handler) startupContext.getValue("proxykey129"), HandlerType.BLOCKING);
    ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) startupContext.getValue("proxykey142"), (Function) startupContext.getValue("proxykey117"), (Handler) startupContext.getValue("proxykey130"), HandlerType.BLOCKING);
    // Each health route follows one pattern: a BasicRoute with a fixed path is passed as the route
    // Function, and a newly created SmallRye handler as the Handler.
    slots[1] = new BasicRoute();
    BasicRoute basicRoute = (BasicRoute) slots[1];
    basicRoute.setPath("/health");
    slots[2] = basicRoute;
    slots[3] = new SmallRyeHealthHandler();
    // Each handler is copied into the next slot, for example slots[3] and slots[4], so both slots
    // hold the same instance.
    slots[4] = slots[3];
    ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) startupContext.getValue("proxykey142"), (Function) slots[2], (Handler) slots[4], HandlerType.BLOCKING);
    slots[5] = new BasicRoute();
    BasicRoute basicRoute2 = (BasicRoute) slots[5];
    // The liveness handler serves the /health/live path set here.
    basicRoute2.setPath("/health/live");
    slots[6] = basicRoute2;
    slots[7] = new SmallRyeLivenessHandler();
    slots[8] = slots[7];
    ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) startupContext.getValue("proxykey142"), (Function) slots[6], (Handler) slots[8], HandlerType.BLOCKING);
    slots[9] = new BasicRoute();
    BasicRoute basicRoute3 = (BasicRoute) slots[9];
    // The readiness handler serves /health/ready.
    basicRoute3.setPath("/health/ready");
    slots[10] = basicRoute3;
    slots[11] = new SmallRyeReadinessHandler();
    slots[12] = slots[11];
    ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) startupContext.getValue("proxykey142"), (Function) slots[10], (Handler) slots[12], HandlerType.BLOCKING);
    slots[13] = new BasicRoute();
    BasicRoute basicRoute4 = (BasicRoute) slots[13];
    // This is the last route. The 17-slot array reaches index 16, which holds its handler.
    basicRoute4.setPath("/health/group");
    slots[14] = basicRoute4;
    slots[15] = new SmallRyeHealthGroupHandler();
    slots[16] = slots[15];
    ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) startupContext.getValue("proxykey142"), (Function) slots[14], (Handler) slots[16], HandlerType.BLOCKING);
  }
}
