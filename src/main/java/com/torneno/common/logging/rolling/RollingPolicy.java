package com.torneno.common.logging.rolling;

import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.OptionHandler;

/**
 * Decides, for every event that an {@link AppianRollingFileAppender} gets, whether its file is rolled over, and rolls it.
 */
public interface RollingPolicy extends OptionHandler {

  /**
   * Called for every event, before that event is written.
   */
  boolean isTriggeringEvent(AppianRollingFileAppender appender, LoggingEvent event);

  /**
   * Called with the appender's file closed; the appender has to be reopened here.
   */
  void rollover(AppianRollingFileAppender appender);
}
