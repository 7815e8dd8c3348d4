/*
 * Starts the HTTP server. It gathers the Vert.x supplier under proxykey112, the shutdown context,
 * the build-time and runtime HTTP configuration and the event-loop supplier under proxykey103,
 * then calls startServer in NORMAL mode. It must therefore run after the Vert.x core build and
 * event-loop count tasks. Any throwable from startServer or the lookups is passed on through
 * rethrow without being wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[3]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    try {
      slots[1] = Config.HttpBuildTimeConfig;
      slots[2] = Config.HttpConfiguration;
      slots[0] = new VertxHttpRecorder();
      VertxHttpRecorder vertxHttpRecorder = (VertxHttpRecorder) slots[0];
      Supplier supplier = (Supplier) startupContext.getValue("proxykey112");
      ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
      HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) slots[1];
      HttpConfiguration httpConfiguration = (HttpConfiguration) slots[2];
      // The literals false, true and "graphql-ws" go to startServer as fixed arguments.
      vertxHttpRecorder.startServer(supplier, shutdownContext, httpBuildTimeConfig, httpConfiguration, LaunchMode.NORMAL, false, true, (Supplier) startupContext.getValue("proxykey103"), "graphql-ws");
    } catch (Throwable thrown) {
      // rethrow always throws. The throw keyword only lets the catch block end without a return,
      // as the language's flow rules require.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime. The original throwable, checked or not, is
    // thrown as it is.
    throw (T) thrown;
  }
}
