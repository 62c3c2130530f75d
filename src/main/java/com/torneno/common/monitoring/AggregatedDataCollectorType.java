package com.torneno.common.monitoring;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public enum AggregatedDataCollectorType {
  /**
   * Has to match a logger name in the log4j settings.
   */
  INTEGRATION("com.torneno.integration.logging.trace");

  private final String traceLoggerName;

  AggregatedDataCollectorType(String traceLoggerName) {
    this.traceLoggerName = traceLoggerName;
  }

  /**
   * @return the logger that holds this collector's trace log, or null where the logging settings don't define it
   */
  public Logger getTraceLogger() {
    // Unlike getLogger, LogManager.exists creates no logger for an unknown name.
    return LogManager.exists(traceLoggerName);
  }
}
