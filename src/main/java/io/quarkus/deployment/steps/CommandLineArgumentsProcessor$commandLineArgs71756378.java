/*
 * Passes the raw command-line argument supplier from the startup context to
 * ArcRecorder.initCommandLineArgs and stores the result under "proxykey108". The bean-container
 * task later reads that value as its first listener.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class CommandLineArgumentsProcessor$commandLineArgs71756378 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        objects[0] = new ArcRecorder();
        Object rawArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        Object argsListener = ((ArcRecorder) objects[0]).initCommandLineArgs(
                (java.util.function.Supplier) rawArgs);
        context.putValue("proxykey108", argsListener);
    }

}
