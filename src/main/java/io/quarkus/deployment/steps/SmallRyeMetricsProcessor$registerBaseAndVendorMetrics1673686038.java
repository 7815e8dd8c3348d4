package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * Registers the JVM metrics that the metrics endpoint shows, in the base and vendor registries,
 * and drops the registries at shutdown so that a restart in the same JVM registers them again.
 */
public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics1673686038 implements StartupTask {

  public void deploy(StartupContext startupContext) {
    deploy_0(startupContext, new Object[1]);
  }

  public void deploy_0(StartupContext startupContext, Object[] slots) {
    slots[0] = new SmallRyeMetricsRecorder();
    ((SmallRyeMetricsRecorder) slots[0]).registerBaseMetrics();
    ((SmallRyeMetricsRecorder) slots[0]).registerVendorMetrics();
    ((SmallRyeMetricsRecorder) slots[0]).dropRegistriesAtShutdown((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
  }
}
