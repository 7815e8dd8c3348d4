/*
 * Starts one service for all tests in @BeforeAll, on a free port and with basic auth turned on at
 * runtime, and closes it in @AfterAll. A JUL handler attached before the start records every
 * message of the configuration-change logger, so a test can look for the build-time change
 * warning. freePort, send and request are shared with ApplicationImplTest.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The HTTP jobs of one service started with the default settings and a changed build-time property. */
class ServiceTest {

  private static final Logger CONFIG_CHANGE_LOG = Logger.getLogger("io.quarkus.runtime.ConfigChangeRecorder");
  /**
   * A list that is safe to append to while a test reads it, since log records need not arrive on
   * the test thread.
   */
  private static final List<String> LOGGED = new CopyOnWriteArrayList<>();
  private static final Handler CAPTURE = new Handler() {
    @Override
    public void publish(LogRecord record) {
      // Stores the level name and the message with its parameters filled in, for example "WARN
      // Build time property cannot be changed at runtime. ...".
      LOGGED.add(record.getLevel() + " " + String.format(record.getMessage(), record.getParameters()));
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
  };

  private static ApplicationImpl app;
  private static int port;

  static int freePort() throws IOException {
    // Port 0 lets the system pick a free port; the socket is closed so that the service can bind
    // to it.
    try (ServerSocket free = new ServerSocket(0)) {
      return free.getLocalPort();
    }
  }

  static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
    return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  static HttpRequest.Builder request(int port, String path) {
    return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
  }

  @BeforeAll
  static void start() throws IOException {
    port = freePort();
    System.setProperty("quarkus.http.port", String.valueOf(port));
    // Differs from the build-time value false, which is what makes the start log the warning
    // checked below.
    System.setProperty("quarkus.http.auth.basic", "true");
    // Attached before start, so that messages logged during start are captured.
    CONFIG_CHANGE_LOG.addHandler(CAPTURE);
    app = new ApplicationImpl();
    app.start(new String[0]);
  }

  @AfterAll
  static void stop() {
    // Stops the service before the handler and the properties are removed.
    app.close();
    CONFIG_CHANGE_LOG.removeHandler(CAPTURE);
    System.clearProperty("quarkus.http.port");
    System.clearProperty("quarkus.http.auth.basic");
  }

  @Test
  void changedBuildTimePropertyIsWarnedOf() {
    assertTrue(LOGGED.contains("WARN Build time property cannot be changed at runtime. "
        + "quarkus.http.auth.basic was false at build time and is now true"), LOGGED.toString());
  }

  @Test
  void healthPathsAnswerUpWithNoChecks() throws Exception {
    // Every health path, the group path included, must answer 200 with JSON and UP with no checks;
    // whitespace is removed, so formatting does not matter.
    for (String path : new String[] {"/health", "/health/live", "/health/ready", "/health/group"}) {
      HttpResponse<String> response = send(request(port, path));
      assertEquals(200, response.statusCode(), path);
      assertTrue(response.headers().firstValue("content-type").orElse("").startsWith("application/json"), path);
      assertEquals("{\"status\":\"UP\",\"checks\":[]}", response.body().replaceAll("\\s", ""), path);
    }
  }

  @Test
  void metricsShowBaseAndVendorJvmMetrics() throws Exception {
    HttpResponse<String> all = send(request(port, "/metrics").header("Accept", "text/plain"));
    assertEquals(200, all.statusCode());
    // The leading newline puts the metric name at the start of a line, and the trailing space
    // rules out longer names that start the same way.
    assertTrue(all.body().contains("\nbase_thread_count "), all.body());
    assertTrue(all.body().contains("\nvendor_memory"), all.body());
    String base = send(request(port, "/metrics/base").header("Accept", "text/plain")).body();
    assertTrue(base.contains("\nbase_classloader_loadedClasses_count "), base);
    // The base scope lists only base metrics, so no vendor metric may appear.
    assertFalse(base.contains("vendor_"), base);
  }

  @Test
  void unknownPathIsNotFoundAndCorsIsOffByDefault() throws Exception {
    assertEquals(404, send(request(port, "/nope")).statusCode());
    HttpResponse<String> health = send(request(port, "/health").header("Origin", "http://example.com"));
    assertEquals(200, health.statusCode());
    // With no CORS setting the response has no allow-origin header, even though an Origin was
    // sent.
    assertFalse(health.headers().firstValue("Access-Control-Allow-Origin").isPresent());
  }
}
