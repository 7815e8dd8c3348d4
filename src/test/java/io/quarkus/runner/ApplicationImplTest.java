package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class ApplicationImplTest {

  private static final Logger CONFIG_CHANGE_LOG = Logger.getLogger("io.quarkus.runtime.ConfigChangeRecorder");

  @Test
  void startsOnConfiguredPortWarnsOfChangedBuildTimePropertyAndStops() throws IOException {
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    List<String> warnings = new CopyOnWriteArrayList<>();
    Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
        warnings.add(record.getLevel() + " " + String.format(record.getMessage(), record.getParameters()));
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    };
    CONFIG_CHANGE_LOG.addHandler(handler);
    System.setProperty("quarkus.http.port", String.valueOf(port));
    System.setProperty("quarkus.http.auth.basic", "true");
    ApplicationImpl app = new ApplicationImpl();
    try {
      app.start(new String[0]);
      new Socket("localhost", port).close();
      assertTrue(warnings.contains("WARN Build time property cannot be changed at runtime. "
          + "quarkus.http.auth.basic was false at build time and is now true"), warnings.toString());
    } finally {
      app.close();
      CONFIG_CHANGE_LOG.removeHandler(handler);
      System.clearProperty("quarkus.http.port");
      System.clearProperty("quarkus.http.auth.basic");
    }
    assertThrows(IOException.class, () -> new Socket("localhost", port).close());
  }

  @Test
  void emptyRequiredPropertyStopsTheStartNamingIt() throws IOException {
    Properties shipped = new Properties();
    try (InputStream in = getClass().getResourceAsStream("/application.properties")) {
      shipped.load(in);
    }
    String required = shipped.stringPropertyNames().iterator().next();
    System.setProperty(required, "");
    try {
      RuntimeException failure = assertThrows(RuntimeException.class, () -> new ApplicationImpl().start(new String[0]));
      assertTrue(failure.getCause().getMessage().endsWith("exists for: " + required), failure.getCause().getMessage());
    } finally {
      System.clearProperty(required);
    }
  }
}
