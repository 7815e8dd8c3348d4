package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.runtime.Quarkus;

/**
 * The runner jar's main class: starts the service through Quarkus, which loads ApplicationImpl.
 */
public class GeneratedMain {

  public static void main(String[] args) {
    // The timer starts here, before Quarkus loads ApplicationImpl by name.
    Timing.staticInitStarted();
    Quarkus.run(args);
  }
}
