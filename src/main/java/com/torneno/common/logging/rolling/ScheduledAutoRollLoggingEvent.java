package com.torneno.common.logging.rolling;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * An event that only makes an {@link AppianRollingFileAppender} check its rolling policy: its text is not written.
 */
public class ScheduledAutoRollLoggingEvent extends LoggingEvent {

  /**
   * The timestamp is what DailyRollingPolicy compares the file's last-modified day with; the
   * message is never written.
   */
  public ScheduledAutoRollLoggingEvent(long timeStamp, String message) {
    // the highest level, so that no appender threshold drops it
    super(ScheduledAutoRollLoggingEvent.class.getName(), Logger.getLogger(ScheduledAutoRollLoggingEvent.class),
        timeStamp, Level.FATAL, message, null);
  }
}
