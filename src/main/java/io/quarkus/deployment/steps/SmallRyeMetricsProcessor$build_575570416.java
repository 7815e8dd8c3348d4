package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * Stores the route functions and handlers of the metrics endpoint at /metrics, the path the
 * build-time map gives: "/metrics/*" and its handler under proxykey114 and proxykey129, "/metrics"
 * and its handler under proxykey117 and proxykey130. initializeRouter adds both routes.
 */
public class SmallRyeMetricsProcessor$build_575570416 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[1]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[0] = new SmallRyeMetricsRecorder();
    SmallRyeMetricsRecorder smallRyeMetricsRecorder = (SmallRyeMetricsRecorder) slots[0];
    startupContext.putValue("proxykey114", smallRyeMetricsRecorder.route("/metrics/*"));
    startupContext.putValue("proxykey129", smallRyeMetricsRecorder.handler("/metrics"));
    startupContext.putValue("proxykey117", smallRyeMetricsRecorder.route("/metrics"));
    startupContext.putValue("proxykey130", smallRyeMetricsRecorder.handler("/metrics"));
  }
}
