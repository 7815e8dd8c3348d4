/*
 * Starts the bean container and records it in the shared startup context. deploy hands a fresh
 * five-slot array to deploy_0, which creates an ArcRecorder, gets the container from getContainer
 * using the shutdown context value, and stores it under "proxykey144". It then puts two listener
 * values, left in the context by other startup tasks, into a list and builds a set of fully
 * qualified type names. The container, the list and the set go to initBeanContainer, and its
 * result is stored under "proxykey146". Any throwable from these steps leaves deploy unchanged and
 * unwrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * All its effects go through the StartupContext. It reads the shutdown context and two listener
 * values, and writes back the container and the result of initBeanContainer.
 */
public class ArcProcessor$generateResources_1120260799 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Five slots are needed: 0 holds the recorder, 1 and 2 the same listener list, and 3 and 4
        // the same type-name set. A shorter array fails with ArrayIndexOutOfBoundsException, which
        // deploy_0 rethrows unchanged.
        deploy_0(context, new Object[5]);
    }

    /**
     * The array must have at least five elements. Every slot is written before it is read, so
     * whatever the array held before is ignored.
     */
    public void deploy_0(StartupContext context, Object[] objects) {
        try {
            // The same recorder instance in slot 0 serves both getContainer and, later,
            // initBeanContainer.
            objects[0] = new ArcRecorder();
            // The value is cast without a check, so anything other than a ShutdownContext under
            // this key fails with ClassCastException.
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object container = ((ArcRecorder) objects[0]).getContainer(
                    (io.quarkus.runtime.ShutdownContext) shutdownContext);
            // The container is stored here and read back just before initBeanContainer runs.
            // Both uses go through the same key, so renaming it in one place breaks the other.
            context.putValue("proxykey144", container);
            // An ArrayList keeps insertion order, so the command-line listener comes before the
            // second listener when the list reaches initBeanContainer.
            objects[1] = new java.util.ArrayList<>();
            Object listeners = objects[1];
            // The command-line-arguments task stores the result of initCommandLineArgs under this
            // key, so that task has to run before this one.
            Object commandLineArgsListener = context.getValue("proxykey108");
            ((java.util.Collection) listeners).add(commandLineArgsListener);
            // No null check is made; whatever the context returns for this key is added to the
            // list.
            Object infinispanClientListener = context.getValue("proxykey136");
            ((java.util.Collection) listeners).add(infinispanClientListener);

            // Slot 2 refers to the same list as slot 1, not a copy.
            objects[2] = listeners;
            // A HashSet keeps one entry per name and does not keep insertion order, so the order
            // of the add calls below carries no meaning.
            objects[3] = new java.util.HashSet<>();
            // Each entry is a fully qualified class or interface name held as a String. No class
            // is loaded here, so a misspelt name goes unnoticed at this point.
            Object beanTypes = objects[3];
            ((java.util.Collection) beanTypes).add("java.lang.Float");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.shutdown.ShutdownConfig");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Histogram");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.ConsumingOperators");
            ((java.util.Collection) beanTypes).add("io.quarkus.oidc.runtime.OidcConfig");
            ((java.util.Collection) beanTypes).add("io.quarkus.security.runtime.SecurityBuildTimeConfig");
            ((java.util.Collection) beanTypes).add("com.fasterxml.jackson.core.Versioned");
            ((java.util.Collection) beanTypes).add("io.smallrye.metrics.MetricProducer");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.vertx.core.runtime.config.VertxConfiguration");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Meter");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.ConcurrentGauge");
            ((java.util.Collection) beanTypes).add("java.lang.Enum");
            ((java.util.Collection) beanTypes).add("java.lang.Character");
            ((java.util.Collection) beanTypes).add("java.lang.Long");
            ((java.util.Collection) beanTypes).add("io.quarkus.jackson.ObjectMapperProducer");
            ((java.util.Collection) beanTypes).add("java.lang.Short");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.arc.impl.InjectableRequestContextController");
            ((java.util.Collection) beanTypes).add("java.lang.Byte");
            ((java.util.Collection) beanTypes).add("org.kie.kogito.index.auth.MultiTenantResolver");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.ApplicationConfig");
            ((java.util.Collection) beanTypes).add("java.util.Collection");
            ((java.util.Collection) beanTypes).add("java.util.Set");
            ((java.util.Collection) beanTypes).add("io.smallrye.config.ConfigValue");
            ((java.util.Collection) beanTypes).add("java.io.Serializable");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Timer");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.infinispan.client.runtime.InfinispanClientBuildTimeConfig");
            ((java.util.Collection) beanTypes).add("java.util.List");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.logging.LogConfig");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.LocalesBuildTimeConfig");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.LiveReloadConfig");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.MetricRegistry");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.messaging.Emitter");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.PublisherBuilder");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Gauge");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.ErrorHandlingOperators");
            ((java.util.Collection) beanTypes).add("java.lang.Double");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Metric");
            ((java.util.Collection) beanTypes).add("java.util.OptionalDouble");
            ((java.util.Collection) beanTypes)
                    .add("io.smallrye.reactive.messaging.extension.ChannelProducer");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.LaunchMode");
            ((java.util.Collection) beanTypes).add("com.fasterxml.jackson.core.ObjectCodec");
            ((java.util.Collection) beanTypes).add("java.util.function.Supplier");
            ((java.util.Collection) beanTypes).add("java.util.OptionalInt");
            ((java.util.Collection) beanTypes).add("java.lang.Iterable");
            ((java.util.Collection) beanTypes).add("io.smallrye.mutiny.Multi");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.TransformingOperators");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.FilteringOperators");
            ((java.util.Collection) beanTypes).add("java.util.OptionalLong");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.vertx.http.runtime.HttpConfiguration");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.SimpleTimer");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Counter");
            ((java.util.Collection) beanTypes).add("io.reactivex.Flowable");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.BannerRuntimeConfig");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.ConnectingOperators");
            ((java.util.Collection) beanTypes).add("java.lang.Number");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.ThreadPoolConfig");
            ((java.util.Collection) beanTypes)
                    .add("javax.enterprise.context.control.RequestContextController");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.metrics.Counting");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.runtime.CommandLineRuntimeConfig");
            ((java.util.Collection) beanTypes).add("com.fasterxml.jackson.core.TreeCodec");
            ((java.util.Collection) beanTypes).add("org.reactivestreams.Publisher");
            ((java.util.Collection) beanTypes)
                    .add("com.fasterxml.jackson.databind.ObjectMapper");
            ((java.util.Collection) beanTypes)
                    .add("org.eclipse.microprofile.reactive.streams.operators.PeekingOperators");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Metered");
            ((java.util.Collection) beanTypes)
                    .add("io.quarkus.smallrye.reactivemessaging.runtime.ReactiveMessagingConfiguration");
            ((java.util.Collection) beanTypes).add("org.eclipse.microprofile.metrics.Sampling");
            ((java.util.Collection) beanTypes).add("io.smallrye.reactive.messaging.annotations.Emitter");
            ((java.util.Collection) beanTypes).add("io.quarkus.oidc.TenantResolver");
            ((java.util.Collection) beanTypes).add("java.lang.Object");
            ((java.util.Collection) beanTypes).add("java.lang.Comparable");
            ((java.util.Collection) beanTypes).add("io.quarkus.runtime.TopLevelRootConfig");
            ((java.util.Collection) beanTypes).add("io.quarkus.arc.runtime.LaunchModeProducer");

            objects[4] = beanTypes;
            // The container is read back from the context instead of being reused from the local
            // above. It is the same object that was stored under "proxykey144".
            Object storedContainer = context.getValue("proxykey144");
            // The list and set read back from slots 2 and 4 are the same objects built above. They
            // are cast to List and Collection only at the call.
            Object storedListeners = objects[2];
            Object storedBeanTypes = objects[4];
            // If the value under proxykey144 is not an ArcContainer, this cast throws
            // ClassCastException, which the catch below rethrows.
            Object beanContainer = ((ArcRecorder) objects[0]).initBeanContainer(
                    (io.quarkus.arc.ArcContainer) storedContainer,
                    (java.util.List) storedListeners,
                    (java.util.Collection) storedBeanTypes);
            // The result is published under proxykey146 so that later startup tasks can fetch it
            // from the same context.
            context.putValue("proxykey146", beanContainer);
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw in front only satisfies Java's flow
            // rules. The original throwable, checked or not, leaves deploy_0 and deploy unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        // Erasure makes this cast unchecked at run time, so the same object is thrown. At the call
        // site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) ex;
    }
}
