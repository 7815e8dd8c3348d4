/*
 * Each test sets system properties before start and clears them in finally, so the next service
 * started in this JVM sees the defaults again; the helpers come from ServiceTest.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.http.HttpResponse;
import java.util.Optional;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** Starts that depend on settings: each test starts and stops its own service. */
class ApplicationImplTest {

  @Test
  void startsOnConfiguredPortAnswersCorsPreflightWhenOnAndStops() throws Exception {
    int port = ServiceTest.freePort();
    System.setProperty("quarkus.http.port", String.valueOf(port));
    // Turns CORS on, which ServiceTest checks is off by default.
    System.setProperty("quarkus.http.cors", "true");
    ApplicationImpl app = new ApplicationImpl();
    try {
      app.start(new String[0]);
      // A preflight request: OPTIONS with an Origin and a requested method, which the CORS handler
      // answers with the allow headers.
      HttpResponse<String> preflight = ServiceTest.send(ServiceTest.request(port, "/health")
          .method("OPTIONS", java.net.http.HttpRequest.BodyPublishers.noBody())
          .header("Origin", "http://example.com")
          .header("Access-Control-Request-Method", "GET"));
      assertEquals(Optional.of("http://example.com"), preflight.headers().firstValue("Access-Control-Allow-Origin"));
      assertEquals(Optional.of("GET"), preflight.headers().firstValue("Access-Control-Allow-Methods"));
    } finally {
      app.close();
      System.clearProperty("quarkus.http.port");
      System.clearProperty("quarkus.http.cors");
    }
    // Once the service has closed, nothing listens on the port, so the connect fails with an
    // IOException.
    assertThrows(IOException.class, () -> new Socket("localhost", port).close());
  }

  @Test
  void emptyRequiredPropertyStopsTheStartNamingIt() throws IOException {
    Properties shipped = new Properties();
    try (InputStream in = getClass().getResourceAsStream("/application.properties")) {
      shipped.load(in);
    }
    // Takes whichever name the set yields first; the test relies on that shipped property being
    // one the start requires.
    String required = shipped.stringPropertyNames().iterator().next();
    // An empty system property takes the place of the shipped value, because system properties
    // rank above application.properties.
    System.setProperty(required, "");
    try {
      RuntimeException failure = assertThrows(RuntimeException.class, () -> new ApplicationImpl().start(new String[0]));
      // The wrapping RuntimeException comes from doStart; its cause's message must end by naming
      // the property, and the full message is shown when the assertion fails.
      assertTrue(failure.getCause().getMessage().endsWith("exists for: " + required), failure.getCause().getMessage());
    } finally {
      System.clearProperty(required);
    }
  }
}
