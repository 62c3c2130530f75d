/*
 * Test appender that attaches itself to a named log4j logger when built and detaches on close. It
 * collects each event it gets, so a test can inspect what was logged inside a try-with-resources
 * block.
 */
package com.torneno.integration.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Holds the events that a log4j logger gets while it is open.
 */
class CapturedLog extends AppenderSkeleton implements AutoCloseable {

  /**
   * Copy-on-write, since events may arrive on other threads while a test reads the list.
   */
  final List<LoggingEvent> events = new CopyOnWriteArrayList<>();
  private final Logger logger;

  CapturedLog(String loggerName) {
    logger = Logger.getLogger(loggerName);
    logger.addAppender(this);
  }

  @Override
  protected void append(LoggingEvent event) {
    events.add(event);
  }

  @Override
  public void close() {
    logger.removeAppender(this);
  }

  @Override
  public boolean requiresLayout() {
    return false;
  }
}
