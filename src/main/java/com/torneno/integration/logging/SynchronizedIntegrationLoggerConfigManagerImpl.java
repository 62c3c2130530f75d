/*
 * Sets the shared integration trace logger to INFO when enabled and to OFF when disabled. It skips
 * the change when that logger is null or already at the wanted level.
 */
package com.torneno.integration.logging;

import com.torneno.common.monitoring.AggregatedDataCollectorType;

import org.apache.log4j.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SynchronizedIntegrationLoggerConfigManagerImpl implements SynchronizedLoggerConfigManager {

  private static final Logger LOG = LoggerFactory.getLogger(SynchronizedIntegrationLoggerConfigManagerImpl.class);

  @Override
  public synchronized void toggleTraceLogger(boolean isEnabled) {
    Level levelToSet = isEnabled ? Level.INFO : Level.OFF;
    org.apache.log4j.Logger traceLogger = AggregatedDataCollectorType.INTEGRATION.getTraceLogger();
    if(traceLogger==null) {
      LOG.error("Cannot set trace logger level since trace logger is null.");
      return;
    }
    // This check avoids a redundant set and info log when the same value repeats; a logger without
    // its own level returns null here and so always gets set.
    if(levelToSet == traceLogger.getLevel()) {
      LOG.trace("Skipped integration trace log level update since its the same as the {}",levelToSet);
      return;
    }
    traceLogger.setLevel(levelToSet);
    LOG.info("Updated integration trace log level to {}",levelToSet);
  }
}
