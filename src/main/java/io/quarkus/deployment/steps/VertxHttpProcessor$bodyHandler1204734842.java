/*
 * Builds the HTTP request body handler from the runtime HttpConfiguration with a new
 * VertxHttpRecorder. The handler goes into the StartupContext under proxykey128. This task reads
 * no value stored by another task, so nothing has to run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[2]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    // The same configuration object, HttpConfiguration, is used by the cors, finalizeRouter and
    // openSocket tasks.
    slots[1] = Config.HttpConfiguration;
    slots[0] = new VertxHttpRecorder();
    HttpConfiguration httpConfiguration = (HttpConfiguration) slots[1];
    VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
    // Readers fetch this handler only by the key string, so that string must match on both sides
    // exactly.
    startupContext
        .putValue("proxykey128", vertxHttpRecorder.createBodyHandler(httpConfiguration));
  }
}
