/*
 * Asks one HttpSecurityRecorder for two handlers and stores them in the startup context: first an
 * authentication mechanism handler created with proactive set to true, under "proxykey132", then a
 * permission check handler, under "proxykey133".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1519680023 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        objects[0] = new HttpSecurityRecorder();
        boolean proactive = true;
        Object authenticationHandler = ((HttpSecurityRecorder) objects[0]).authenticationMechanismHandler(proactive);
        context.putValue("proxykey132", authenticationHandler);
        Object permissionHandler = ((HttpSecurityRecorder) objects[0]).permissionCheckHandler();
        context.putValue("proxykey133", permissionHandler);
    }

}
