package com.torneno.common.logging.rolling;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Rolls the file over once its day has passed, to name.yyyy-MM-dd of the day it was last written, and deletes rolled
 * files older than the days it keeps.
 */
public class DailyRollingPolicy implements RollingPolicy {

  private int maxDays = 7;

  public void setMaxDays(int maxDays) {
    this.maxDays = maxDays;
  }

  @Override
  public void activateOptions() {
  }

  @Override
  public boolean isTriggeringEvent(AppianRollingFileAppender appender, LoggingEvent event) {
    File file = new File(appender.getFile());
    // Days are in the system zone. A file last written at 23:50 rolls on an event at 00:10 the
    // next day. A file that does not exist yet never triggers.
    return file.exists() && day(file.lastModified()).isBefore(day(event.getTimeStamp()));
  }

  @Override
  public void rollover(AppianRollingFileAppender appender) {
    // Absolute, so getParentFile is not null for a bare file name.
    File file = new File(appender.getFile()).getAbsoluteFile();
    String prefix = file.getName() + ".";
    File target = new File(file.getParentFile(), prefix + day(file.lastModified()));
    // Even if the rename fails, the appender still reopens its file below.
    if (!file.renameTo(target)) {
      LogLog.error("Failed to rename [" + file + "] to [" + target + "].");
    }
    appender.activateOptions();
    // Counted from today, not from the rolled day: with maxDays 2, a file dated today-3 is deleted
    // and today-2 is kept.
    LocalDate oldestKept = LocalDate.now().minusDays(maxDays);
    // The live file has no trailing dot, so it is never listed here.
    for (File rolled : file.getParentFile().listFiles((dir, name) -> name.startsWith(prefix))) {
      try {
        if (LocalDate.parse(rolled.getName().substring(prefix.length())).isBefore(oldestKept)) {
          rolled.delete();
        }
      } catch (DateTimeParseException e) {
        // not a file that this policy rolled
      }
    }
  }

  private static LocalDate day(long epochMillis) {
    return LocalDate.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
  }
}
