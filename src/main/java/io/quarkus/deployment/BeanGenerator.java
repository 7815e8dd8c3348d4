/*
 * Indexes the class files of a fixed list of bean and qualifier classes from this class's own
 * loader, then runs the ArC BeanProcessor over that index and writes what it generates into the
 * directory named by args[0]. The processor sees the index through ClassLoaderIndex, which adds
 * any other class it names by reading it from the same loader on demand. Output is split by
 * resource type: service-provider entries are written by hand below META-INF/services, and every
 * other resource writes itself relative to the output directory.
 */
package io.quarkus.deployment;

import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.ResourceOutput;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jboss.jandex.AnnotationInstance;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.IndexView;
import org.jboss.jandex.Indexer;

/**
 * Build-time part of the program, run by Maven after compiling: generates with the ArC processor the
 * bean classes that the startup steps and handlers look up, and the ComponentsProvider service file
 * through which Arc.initialize() finds them, into the directory given as the first argument.
 */
public class BeanGenerator {

  /**
   * Each name is turned into a class-file resource path, so each must resolve on this class's
   * loader for the build to index it; qualifier annotations are listed too, so that the processor
   * knows them when it meets them on beans.
   */
  static final String[] BEANS_AND_QUALIFIERS = {
      "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
      "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
      "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
      "io.quarkus.security.runtime.IdentityProviderManagerCreator",
      "io.smallrye.health.SmallRyeHealthReporter",
      "io.smallrye.config.inject.ConfigProducer",
      "io.smallrye.metrics.MetricsRequestHandler",
      "io.quarkus.arc.runtime.CommandLineArgumentsProducer",
      "io.quarkus.infinispan.client.runtime.InfinispanClientProducer",
      "org.eclipse.microprofile.health.Health",
      "org.eclipse.microprofile.health.Liveness",
      "org.eclipse.microprofile.health.Readiness",
      "org.eclipse.microprofile.config.inject.ConfigProperty",
  };

  public static void main(String[] args) throws IOException {
    // The output directory is required: with no argument this throws
    // ArrayIndexOutOfBoundsException before anything is indexed.
    File output = new File(args[0]);
    ClassLoader classLoader = BeanGenerator.class.getClassLoader();
    Indexer indexer = new Indexer();
    for (String name : BEANS_AND_QUALIFIERS) {
      // For example, "io.smallrye.health.SmallRyeHealthReporter" becomes
      // "io/smallrye/health/SmallRyeHealthReporter.class"; try-with-resources closes each stream
      // once it is indexed.
      try (InputStream in = classLoader.getResourceAsStream(name.replace('.', '/') + ".class")) {
        indexer.index(in);
      }
    }
    // Unused-bean removal is off, so every indexed bean is generated, including beans that are
    // only looked up at run time and never injected.
    BeanProcessor.builder()
        .setIndex(new ClassLoaderIndex(indexer.complete(), classLoader))
        .setRemoveUnusedBeans(false)
        .setOutput(resource -> {
          // Service-provider files go to META-INF/services/<name>; mkdirs creates the directory on
          // first use, and Files.write replaces any file left by an earlier run.
          if (resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER) {
            File file = new File(output, "META-INF/services/" + resource.getName());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), resource.getData());
          } else {
            // Generated classes and other resources are placed by the resource itself under the
            // output directory.
            resource.writeTo(output);
          }
        })
        .build()
        .process();
  }

  /**
   * The index of the bean classes, which indexes any other class the processor asks for (such as a
   * producer's return type) from the class loader.
   */
  static class ClassLoaderIndex implements IndexView {

    private final Index index;
    private final ClassLoader classLoader;
    /**
     * Classes read on demand, so that each class outside the compiled index is read from the
     * loader at most once while it is found.
     */
    private final Map<DotName, ClassInfo> loaded = new HashMap<>();

    ClassLoaderIndex(Index index, ClassLoader classLoader) {
      this.index = index;
      this.classLoader = classLoader;
    }

    @Override
    public ClassInfo getClassByName(DotName name) {
      ClassInfo info = index.getClassByName(name);
      // The compiled index wins; only names it lacks reach the cache. When load returns null,
      // computeIfAbsent stores nothing, so a class the loader cannot find is looked up again on
      // each request.
      return info != null ? info : loaded.computeIfAbsent(name, this::load);
    }

    private ClassInfo load(DotName name) {
      try (InputStream in = classLoader.getResourceAsStream(name.toString().replace('.', '/') + ".class")) {
        // Indexes one class on its own; a missing resource gives null rather than an exception.
        return in == null ? null : new Indexer().index(in);
      } catch (IOException e) {
        // Wrapped unchecked because the IndexView methods cannot throw IOException.
        throw new IllegalStateException("Cannot index " + name, e);
      }
    }

    /**
     * This method and the other set queries below use only the compiled index, so classes read on
     * demand never appear among known classes, subclasses, implementors or annotations.
     */
    @Override
    public Collection<ClassInfo> getKnownClasses() {
      return index.getKnownClasses();
    }

    @Override
    public Collection<ClassInfo> getKnownDirectSubclasses(DotName className) {
      return index.getKnownDirectSubclasses(className);
    }

    @Override
    public Collection<ClassInfo> getAllKnownSubclasses(DotName className) {
      return index.getAllKnownSubclasses(className);
    }

    @Override
    public Collection<ClassInfo> getKnownDirectImplementors(DotName className) {
      return index.getKnownDirectImplementors(className);
    }

    @Override
    public Collection<ClassInfo> getAllKnownImplementors(DotName interfaceName) {
      return index.getAllKnownImplementors(interfaceName);
    }

    @Override
    public Collection<AnnotationInstance> getAnnotations(DotName annotationName) {
      return index.getAnnotations(annotationName);
    }
  }
}
