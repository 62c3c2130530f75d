package com.torneno.common.logging.rolling;

import org.apache.log4j.FileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A file appender that asks its rolling policy, on every event, whether to roll its file over.
 */
public class AppianRollingFileAppender extends FileAppender {

  /**
   * Null means the file is never rolled.
   */
  private RollingPolicy rollingPolicy;

  public RollingPolicy getRollingPolicy() {
    return rollingPolicy;
  }

  public void setRollingPolicy(RollingPolicy rollingPolicy) {
    this.rollingPolicy = rollingPolicy;
  }

  @Override
  protected void subAppend(LoggingEvent event) {
    // Rolled before writing, so the event goes to the new file; the file is closed first so that
    // it can be renamed.
    if (rollingPolicy != null && rollingPolicy.isTriggeringEvent(this, event)) {
      closeFile();
      rollingPolicy.rollover(this);
    }
    if (!(event instanceof ScheduledAutoRollLoggingEvent)) {
      super.subAppend(event);
    }
  }
}
