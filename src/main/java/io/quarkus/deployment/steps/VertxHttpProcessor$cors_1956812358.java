/*
 * Builds the CORS handler from HttpConfiguration through a new CORSRecorder and stores it under
 * proxykey120. The finalizeRouter task reads that key as the handler of its priority-300 filter,
 * so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[2]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[1] = Config.HttpConfiguration;
    slots[0] = new CORSRecorder();
    HttpConfiguration httpConfiguration = (HttpConfiguration) slots[1];
    CORSRecorder corsRecorder = (CORSRecorder) slots[0];
    // The finalizeRouter task casts this value to a Vert.x Handler.
    startupContext
        .putValue("proxykey120", corsRecorder.corsHandler(httpConfiguration));
  }
}
