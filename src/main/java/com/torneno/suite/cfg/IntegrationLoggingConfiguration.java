package com.torneno.suite.cfg;

import com.torneno.integration.logging.HttpRequestResponseLoggingType;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The admin's integration logging settings, read from a properties file at each call, so that a change is seen at once.
 */
public class IntegrationLoggingConfiguration {

  public static final String TRACE_LOGGING_ENABLED_KEY = "traceLoggingEnabled";
  public static final String HTTP_LOGGING_TYPE_KEY = "httpLoggingType";

  private final Path settingsFile;

  public IntegrationLoggingConfiguration(Path settingsFile) {
    this.settingsFile = settingsFile;
  }

  public boolean isTraceLoggingEnabled() {
    // An absent key, or any value other than "true" (case ignored), gives false. Properties keeps
    // trailing spaces, so "true " reads as false.
    return Boolean.parseBoolean(read().getProperty(TRACE_LOGGING_ENABLED_KEY));
  }

  /**
   * @return the stored HTTP logging type, NONE where the number is absent or unknown
   */
  public HttpRequestResponseLoggingType getHttpLoggingType() {
    String value = read().getProperty(HTTP_LOGGING_TYPE_KEY);
    // Trimmed before parsing. A non-numeric value throws NumberFormatException instead of giving
    // NONE.
    Integer number = value == null ? null : Integer.valueOf(value.trim());
    return HttpRequestResponseLoggingType.containsValue(number) ? HttpRequestResponseLoggingType.fromValue(number)
        : HttpRequestResponseLoggingType.NONE;
  }

  private Properties read() {
    Properties properties = new Properties();
    // The file is read again on each call. If it is missing or unreadable, every caller gets
    // UncheckedIOException.
    try (Reader reader = Files.newBufferedReader(settingsFile)) {
      properties.load(reader);
    } catch (IOException e) {
      throw new UncheckedIOException("Unable to read integration logging settings from " + settingsFile, e);
    }
    return properties;
  }
}
