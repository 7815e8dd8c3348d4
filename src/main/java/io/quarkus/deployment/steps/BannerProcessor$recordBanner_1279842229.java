/*
 * Builds a banner supplier from the fixed banner text below and the BannerRuntimeConfig held in
 * the static Config field. The supplier is stored in the startup context under "proxykey106" for
 * other tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class BannerProcessor$recordBanner_1279842229 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        objects[1] = io.quarkus.runtime.generated.Config.BannerRuntimeConfig;
        objects[0] = new BannerRecorder();
        Object bannerConfig = objects[1];
        // The whole banner is one string literal with rows separated by \n. Each \\ in the literal
        // is a single backslash in the text that provideBannerSupplier receives.
        Object bannerSupplier = ((BannerRecorder) objects[0]).provideBannerSupplier(
                "__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n",
                (io.quarkus.runtime.BannerRuntimeConfig) bannerConfig);
        context.putValue("proxykey106", bannerSupplier);
    }

}
