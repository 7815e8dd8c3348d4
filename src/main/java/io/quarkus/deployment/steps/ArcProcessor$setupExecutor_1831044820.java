/*
 * Creates an ArcRecorder and passes it the ExecutorService stored in the startup context under
 * "proxykey110". The value is cast without a check, so any other type fails with
 * ClassCastException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ArcProcessor$setupExecutor_1831044820 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        objects[0] = new ArcRecorder();
        Object executor = context.getValue("proxykey110");
        ((ArcRecorder) objects[0]).initExecutor((java.util.concurrent.ExecutorService) executor);
    }

}
