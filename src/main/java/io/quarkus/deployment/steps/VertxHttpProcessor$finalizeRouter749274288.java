/*
 * Finishes the HTTP router. It creates a graceful-shutdown handler, wraps three handlers stored by
 * other tasks in prioritized filters, and passes them to VertxHttpRecorder.finalizeRouter with the
 * configuration and other stored values. It reads proxykey120 from the cors task, proxykey112 from
 * the Vert.x core build task and proxykey142 from the initializeRouter task, so it must run after
 * all three. Keys 110, 132, 133 and 146 must also already be in the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter749274288 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[12]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[0] = new VertxHttpRecorder();
    VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
    // The handler is stored under proxykey151 and read back from that key in the final call. There
    // it is cast to GracefulShutdownFilter, so createGracefulShutdownHandler must return one.
    startupContext.putValue("proxykey151", vertxHttpRecorder.createGracefulShutdownHandler());
    // slots[7] later becomes filterList. The three filters are added to it only after each has its
    // handler and priority set.
    slots[7] = new ArrayList();
    slots[1] = new Filters.SimpleFilter();
    Filters.SimpleFilter corsFilter = (Filters.SimpleFilter) slots[1];
    corsFilter.setHandler((Handler) startupContext.getValue("proxykey120"));
    // Priorities are CORS 300, authentication 200 and authorization 100. They are added to the
    // list in that same order.
    corsFilter.setPriority(300);
    slots[2] = corsFilter;
    slots[3] = new Filters.SimpleFilter();
    Filters.SimpleFilter authenticationFilter = (Filters.SimpleFilter) slots[3];
    // proxykey132 and proxykey133 must hold Handler values stored by an earlier task, or these
    // casts fail.
    authenticationFilter.setHandler((Handler) startupContext.getValue("proxykey132"));
    authenticationFilter.setPriority(200);
    slots[4] = authenticationFilter;
    slots[5] = new Filters.SimpleFilter();
    Filters.SimpleFilter authorizationFilter = (Filters.SimpleFilter) slots[5];
    authorizationFilter.setHandler((Handler) startupContext.getValue("proxykey133"));
    authorizationFilter.setPriority(100);
    slots[6] = authorizationFilter;
    List filters = (List) slots[7];
    filters.add(slots[2]);
    filters.add(slots[4]);
    filters.add(slots[6]);
    // slots[8] is the same list as slots[7], so filters and filterList are one object with exactly
    // three entries.
    slots[8] = filters;
    slots[9] = Config.LiveReloadConfig;
    slots[10] = Config.HttpConfiguration;
    slots[11] = Config.ShutdownConfig;
    BeanContainer beanContainer = (BeanContainer) startupContext.getValue("proxykey146");
    List filterList = (List) slots[8];
    Supplier supplier = (Supplier) startupContext.getValue("proxykey112");
    LiveReloadConfig liveReloadConfig = (LiveReloadConfig) slots[9];
    RuntimeValue runtimeValue = (RuntimeValue) startupContext.getValue("proxykey142");
    HttpConfiguration httpConfiguration = (HttpConfiguration) slots[10];
    ShutdownConfig shutdownConfig = (ShutdownConfig) slots[11];
    Executor executor = (Executor) startupContext.getValue("proxykey110");
    // Besides stored values and configuration, fixed literals go in: null in the second and tenth
    // positions, the string "/", NORMAL launch mode and false.
    vertxHttpRecorder.finalizeRouter(beanContainer, null, filterList, supplier, liveReloadConfig, runtimeValue, "/", LaunchMode.NORMAL, false, null, httpConfiguration, (GracefulShutdownFilter) startupContext.getValue("proxykey151"), shutdownConfig, executor);
  }
}
