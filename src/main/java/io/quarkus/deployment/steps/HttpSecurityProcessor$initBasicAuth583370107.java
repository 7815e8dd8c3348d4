/*
 * Calls HttpSecurityRecorder.setupBasicAuth with the HttpBuildTimeConfig held in the static Config
 * field. The returned object is stored in the startup context under "proxykey124" for later tasks.
 * Slot 1 holds the config and slot 0 the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth583370107 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        objects[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        objects[0] = new HttpSecurityRecorder();
        Object httpConfig = objects[1];
        Object basicAuth = ((HttpSecurityRecorder) objects[0])
                .setupBasicAuth((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) httpConfig);
        context.putValue("proxykey124", basicAuth);
    }

}
