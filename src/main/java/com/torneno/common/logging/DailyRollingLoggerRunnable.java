/*
 * Scheduled task that pushes a timestamped ScheduledAutoRollLoggingEvent into each log4j rolling
 * file appender whose rolling policy is a DailyRollingPolicy. run walks every current log4j logger
 * and then the root logger, handing each logger's appenders to scanAllAppenders. scanAllAppenders
 * skips appenders of other types or with other policies. The schedule comes from the cron
 * expression returned to the base class, and shouldRun always allows execution.
 */
package com.torneno.common.logging;

import com.torneno.common.logging.rolling.AppianRollingFileAppender;
import com.torneno.common.logging.rolling.DailyRollingPolicy;
import com.torneno.common.logging.rolling.RollingPolicy;
import com.torneno.common.logging.rolling.ScheduledAutoRollLoggingEvent;
import com.torneno.object.schedule.CronTriggerBasedRunnable;

import java.time.Instant;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyRollingLoggerRunnable extends CronTriggerBasedRunnable {

  private static Logger LOG = LoggerFactory.getLogger(DailyRollingLoggerRunnable.class);

  public static final String KEY = "daily-rolling-logger-30-mins-trigger";

  /**
   * Six fields, read as second, minute, hour, day of month, month and day of week: second 0 of
   * minutes 0 and 30, so twice every hour.
   */
  private static final String EVERY_30_MINS_CRON_EXPRESSION = "0 0/30 * * * *";

  @Override
  protected String getCronExpression() {
    return EVERY_30_MINS_CRON_EXPRESSION;
  }

  @Override
  public void run() {
    Enumeration<org.apache.log4j.Logger> loggers = LogManager.getCurrentLoggers();
    while (loggers.hasMoreElements()) {
      org.apache.log4j.Logger logger = loggers.nextElement();
      scanAllAppenders(logger.getAllAppenders());
    }
    // LogManager.getCurrentLoggers does not include the root logger, so its appenders are scanned
    // separately; an appender attached to several loggers is reached, and sent an event, once per
    // logger.
    scanAllAppenders(LogManager.getRootLogger().getAllAppenders());
  }

  @Override
  public boolean shouldRun() {
    return true;
  }

  @Override
  public String getKey() {
    return KEY;
  }

  // Sends an auto roll/delete event to every appender that uses a daily rolling policy
  private void scanAllAppenders(Enumeration<Appender> allAppenders) {
    while (allAppenders.hasMoreElements()) {
      Appender appender = allAppenders.nextElement();
      // The try sits inside the loop so a failure on one appender is only logged and the scan goes
      // on with the remaining appenders.
      try {
        if (appender instanceof AppianRollingFileAppender) {
          AppianRollingFileAppender appianRollingFileAppender = (AppianRollingFileAppender) appender;
          RollingPolicy rollingPolicy = appianRollingFileAppender.getRollingPolicy();
          if (rollingPolicy instanceof DailyRollingPolicy) {
            // Each event gets the current time in epoch milliseconds at the moment it is built, so
            // events for different appenders can carry slightly different timestamps.
            ScheduledAutoRollLoggingEvent event = new ScheduledAutoRollLoggingEvent(Instant.now().toEpochMilli(),
                "Auto Roll/Delete Event");
            appender.doAppend(event);
          }
        }
      } catch (Exception e) {
        LOG.error("Unable to schedule rollover/deletion for {}, error: {}", appender.getName(), e);
      }
    }
  }
}
