/*
 * Logbook writer that sends each formatted request and response string to the given SLF4J logger
 * at INFO, ignoring the correlation objects.
 */
package com.torneno.integration.logging.logbook;

import java.io.IOException;

import org.slf4j.Logger;
import org.zalando.logbook.Correlation;
import org.zalando.logbook.HttpLogWriter;
import org.zalando.logbook.Precorrelation;

public final class IntegrationHttpLogWriter implements HttpLogWriter  {

  private final Logger logger;

  public IntegrationHttpLogWriter(Logger logger) {
    this.logger = logger;
  }

  @Override
  public void write(Precorrelation precorrelation, String request) throws IOException {
    logger.info(request);
  }

  @Override
  public void write(Correlation correlation, String response) throws IOException {
    logger.info(response);
  }
}
