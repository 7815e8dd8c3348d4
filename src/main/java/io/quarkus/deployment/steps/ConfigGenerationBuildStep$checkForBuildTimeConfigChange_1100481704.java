/*
 * Builds a map from configuration property names to fixed string values, with null for some names,
 * and passes it to ConfigChangeRecorder.handleConfigChange. deploy supplies a three-slot array.
 * deploy_0 fills the map through slot 1, aliases it in slot 2, and puts a fresh recorder in slot 0
 * before the single call. No value is read from the startup context or the environment, so the map
 * is the same on every run, and nothing is stored back into the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ConfigChangeRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;

/**
 * Its only effect goes through handleConfigChange; the StartupContext passed to deploy_0 is never
 * touched.
 */
public class ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1100481704 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The array needs three elements: slot 0 for the recorder and slots 1 and 2 for the same
        // map. A shorter array throws ArrayIndexOutOfBoundsException, and nothing here catches it.
        deploy_0(context, new Object[3]);
    }

    /**
     * Every slot this method reads is written first, so whatever the array held before does not
     * matter. Any exception from the puts or the final call propagates directly.
     */
    public void deploy_0(StartupContext context, Object[] objects) {
        // A HashMap accepts null values. A name put with null stays as a key, so containsKey
        // returns true while get returns null, unlike a name that was never added. The map keeps
        // no insertion order, so the order of the puts below carries no meaning, and putting the
        // same name twice keeps only the last value.
        objects[1] = new java.util.HashMap<>();
        // Every value is a String or null, even for flags and numbers such as "true", "false" and
        // "0"; nothing here converts them to other types. The duration values use ISO-8601 text,
        // so "PT1M" is one minute, "PT5M" five minutes and "PT30M" thirty minutes. Values
        // containing ${...} placeholders are stored as literal text, since this method expands
        // nothing. Keys are matched by String equality, so each must be the exact full property
        // name.
        Object buildTimeConfig = objects[1];
        ((Map) buildTimeConfig).put("quarkus.native.full-stack-traces", "true");
        ((Map) buildTimeConfig).put("quarkus.package.manifest.add-implementation-entries", "true");
        ((Map) buildTimeConfig).put("quarkus.platform.version", "999-SNAPSHOT");
        ((Map) buildTimeConfig).put("quarkus.live-reload.password", null);
        ((Map) buildTimeConfig).put("quarkus.http.auth.basic", "false");
        ((Map) buildTimeConfig).put("quarkus.platform.artifact-id", "quarkus-universe-bom");
        ((Map) buildTimeConfig).put("quarkus.package.output-directory", null);
        ((Map) buildTimeConfig).put("quarkus.native.debug-build-process", "false");
        ((Map) buildTimeConfig).put("quarkus.smallrye-health.readiness-path", "/ready");
        ((Map) buildTimeConfig).put("quarkus.native.dump-proxies", "false");
        ((Map) buildTimeConfig).put("quarkus.package.main-class", null);
        ((Map) buildTimeConfig).put("quarkus.kafka.health.enabled", "true");
        ((Map) buildTimeConfig).put("quarkus.http.virtual", "false");
        ((Map) buildTimeConfig).put("quarkus.smallrye-health.liveness-path", "/live");
        ((Map) buildTimeConfig).put("quarkus.native.container-runtime-options", null);
        ((Map) buildTimeConfig).put("quarkus.http.ssl.client-auth", "NONE");
        ((Map) buildTimeConfig).put("quarkus.native.enable-server", "false");
        ((Map) buildTimeConfig).put("quarkus.oidc.enabled", "false");
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.redirect-after-login", "true");
        ((Map) buildTimeConfig).put("quarkus.native.auto-service-loader-registration", "false");
        ((Map) buildTimeConfig).put("quarkus.native.enable-vm-inspection", "false");
        ((Map) buildTimeConfig).put("quarkus.smallrye-metrics.micrometer.compatibility", "false");
        ((Map) buildTimeConfig).put("quarkus.arc.remove-unused-beans", "all");
        ((Map) buildTimeConfig).put("quarkus.health.extensions.enabled", "true");
        ((Map) buildTimeConfig).put("quarkus.arc.auto-inject-fields", "true");
        ((Map) buildTimeConfig).put("quarkus.debug.reflection", "false");
        ((Map) buildTimeConfig).put("quarkus.arc.auto-producer-methods", "true");
        ((Map) buildTimeConfig).put("quarkus.native.enable-https-url-handler", "false");
        ((Map) buildTimeConfig).put("quarkus.package.type", "jar");
        ((Map) buildTimeConfig).put("quarkus.security.security-providers", null);
        ((Map) buildTimeConfig).put("quarkus.http.auth.realm", "Quarkus");
        ((Map) buildTimeConfig).put("quarkus.arc.unremovable-types", null);
        ((Map) buildTimeConfig).put("quarkus.banner.path", "default_banner.txt");
        ((Map) buildTimeConfig).put("quarkus.native.enable-all-security-services", "false");
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.enabled", "false");
        ((Map) buildTimeConfig).put("quarkus.native.report-errors-at-runtime", "false");
        ((Map) buildTimeConfig).put("quarkus.package.create-appcds", "false");
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.landing-page", "/index.html");
        ((Map) buildTimeConfig).put("quarkus.http.auth.proactive", "true");
        ((Map) buildTimeConfig).put("quarkus.package.runner-suffix", "-runner");
        ((Map) buildTimeConfig).put("quarkus.test.native-image-profile", "prod");
        ((Map) buildTimeConfig).put("quarkus.native.report-exception-stack-traces", "true");
        ((Map) buildTimeConfig).put("quarkus.test.profile", "test");
        ((Map) buildTimeConfig).put("quarkus.ssl.native", null);
        ((Map) buildTimeConfig).put("quarkus.package.uber-jar", "true");
        ((Map) buildTimeConfig).put("quarkus.native.enable-reports", "false");
        ((Map) buildTimeConfig).put("quarkus.package.user-configured-ignored-entries", null);
        ((Map) buildTimeConfig).put("quarkus.smallrye-health.group-path", "/group");
        ((Map) buildTimeConfig).put("quarkus.native.resources.includes", null);
        ((Map) buildTimeConfig).put("quarkus.native.add-all-charsets", "false");
        ((Map) buildTimeConfig).put("quarkus.live-reload.url", null);
        ((Map) buildTimeConfig).put("quarkus.native.enable-isolates", "true");
        ((Map) buildTimeConfig).put("quarkus.native.container-build", "false");
        ((Map) buildTimeConfig).put("quarkus.application.name", "data-index-service");
        ((Map) buildTimeConfig).put("quarkus.native.cleanup-server", "false");
        ((Map) buildTimeConfig).put("quarkus.native.enable-http-url-handler", "true");
        ((Map) buildTimeConfig).put("quarkus..default-locale", "${user.language:en}-${user.country:}");
        ((Map) buildTimeConfig).put("quarkus.smallrye-health.root-path", "/health");
        ((Map) buildTimeConfig).put("quarkus.jni.library-paths", null);
        ((Map) buildTimeConfig).put("quarkus.jni.enable", "true");
        ((Map) buildTimeConfig).put("quarkus.package.output-name", null);
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.cookie-name", "quarkus-credential");
        ((Map) buildTimeConfig).put("quarkus.vertx-graphql.ui.always-include", "false");
        ((Map) buildTimeConfig).put("quarkus.http.root-path", "/");
        ((Map) buildTimeConfig).put("quarkus.reactive-messaging.metrics.enabled", "true");
        ((Map) buildTimeConfig).put("quarkus.smallrye-metrics.path", "/metrics");
        ((Map) buildTimeConfig).put("quarkus.smallrye-metrics.extensions.enabled", "true");
        ((Map) buildTimeConfig).put("quarkus.native.graalvm-home", "/opt/tools/graalvm");
        ((Map) buildTimeConfig).put("quarkus.native.enable-fallback-images", "false");
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.error-page", "/error.html");
        ((Map) buildTimeConfig).put("quarkus.native.java-home", "/opt/tools/jdk-11.0.2");
        ((Map) buildTimeConfig).put("quarkus.infinispan-client.near-cache-max-entries", "0");
        ((Map) buildTimeConfig).put("quarkus.native.debug.enabled", "false");
        ((Map) buildTimeConfig).put("quarkus.native.additional-build-args", null);
        ((Map) buildTimeConfig).put("quarkus.security.deny-unannotated-members", "false");
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.new-cookie-interval", "PT1M");
        ((Map) buildTimeConfig).put("quarkus.http.console-path", "/quarkus");
        ((Map) buildTimeConfig).put("quarkus.native.publish-debug-build-process-port", "true");
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.login-page", "/login.html");
        ((Map) buildTimeConfig).put("quarkus.debug.generated-classes-dir", null);
        ((Map) buildTimeConfig).put("quarkus.test.native-image-wait-time", "PT5M");
        ((Map) buildTimeConfig).put("quarkus.arc.exclude-types", null);
        ((Map) buildTimeConfig).put("quarkus.vertx-graphql.ui.path", "/graphql-ui");
        ((Map) buildTimeConfig).put("quarkus.native.container-runtime", null);
        ((Map) buildTimeConfig).put("quarkus.application.version", "0.13.1");
        ((Map) buildTimeConfig).put("quarkus..locales", "${user.language:en}-${user.country:}");
        ((Map) buildTimeConfig).put("quarkus.arc.transform-unproxyable-classes", "true");
        ((Map) buildTimeConfig).put("quarkus.arc.config-properties-default-naming-strategy", "kebab-case");
        ((Map) buildTimeConfig).put("quarkus.native.enable-jni", "true");
        ((Map) buildTimeConfig).put("quarkus.native.builder-image", "quay.io/quarkus/ubi-quarkus-native-image:20.1.0-java11");
        ((Map) buildTimeConfig).put("quarkus.arc.selected-alternatives", null);
        ((Map) buildTimeConfig).put("quarkus.platform.group-id", "io.quarkus");
        ((Map) buildTimeConfig).put("quarkus.native.include-all-time-zones", "false");
        ((Map) buildTimeConfig).put("quarkus.native.native-image-xmx", null);
        ((Map) buildTimeConfig).put("quarkus.http.auth.form.timeout", "PT30M");

        // Slot 2 is the same map object as slot 1. The map is fully filled before it is aliased
        // and read back.
        objects[2] = buildTimeConfig;
        // The recorder is created only after the map is complete, and each run of deploy_0 makes a
        // new instance.
        objects[0] = new ConfigChangeRecorder();
        // The map is cast to a raw java.util.Map for the call, so handleConfigChange receives the
        // mutable HashMap itself, not a copy made here.
        Object storedConfig = objects[2];
        ((ConfigChangeRecorder) objects[0]).handleConfigChange((java.util.Map) storedConfig);
    }
}
