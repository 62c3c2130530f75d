/*
 * Tests daily rolling of log files. The first test writes a line through file appenders, backdates
 * the files by a day, runs the context's DailyRollingLoggerRunnable once, and checks which files
 * were rolled, kept, deleted or left alone. The second checks that the appender named integration
 * on the request/response logger has a DailyRollingPolicy.
 */
package com.torneno.common.logging;

import static com.torneno.integration.logging.IntegrationLoggingConstants.ALL_REQUEST_RESPONSE_LOGGER_NAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.torneno.common.logging.rolling.AppianRollingFileAppender;
import com.torneno.common.logging.rolling.DailyRollingPolicy;
import com.torneno.example.IntegrationLoggingExample;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class DailyRollingLoggerRunnableTest {

  @TempDir
  Path dir;

  @Test
  void rollsYesterdaysFilesOfNamedAndRootLoggersAndDeletesRolledFilesOlderThanTheDaysKept() throws Exception {
    LocalDate today = LocalDate.now();
    // With maxDays 2 the limit is today minus two days. A file dated three days back is before
    // that limit and must be deleted; the file dated two days back is not before it and stays.
    Files.writeString(dir.resolve("daily.log." + today.minusDays(3)), "too old");
    Files.writeString(dir.resolve("daily.log." + today.minusDays(2)), "kept");
    DailyRollingPolicy policy = new DailyRollingPolicy();
    policy.setMaxDays(2);
    Logger logger = Logger.getLogger("rolling.test");
    logger.addAppender(appender("daily.log", policy));
    // plain.log has no policy, so it is never rolled, even with a backdated time.
    logger.addAppender(appender("plain.log", null));
    // The root appender also gets the line through logger additivity, so the runnable must reach
    // root appenders as well as named ones.
    AppianRollingFileAppender rootAppender = appender("root.log", new DailyRollingPolicy());
    Logger.getRootLogger().addAppender(rootAppender);
    logger.info("yesterday's line");
    // Backdating puts each file's last-modified day before the day of the next event, which is the
    // test isTriggeringEvent makes. The rolled name takes that backdated day, which is today minus
    // one.
    long yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
    new File(dir.toFile(), "root.log").setLastModified(yesterday);
    new File(dir.toFile(), "daily.log").setLastModified(yesterday);
    new File(dir.toFile(), "plain.log").setLastModified(yesterday);

    try (AnnotationConfigApplicationContext context = IntegrationLoggingExample.start(Files.createFile(dir.resolve("settings")))) {
      // Calling run directly makes the roll happen inside the test without waiting for scheduling.
      context.getBean(DailyRollingLoggerRunnable.class).run();
    } finally {
      // log4j loggers are shared in the JVM, so appenders are removed even if the run fails.
      logger.removeAllAppenders();
      Logger.getRootLogger().removeAppender(rootAppender);
    }
    assertEquals(Set.of("settings", "daily.log", "daily.log." + today.minusDays(1), "daily.log." + today.minusDays(2), "plain.log",
        "root.log", "root.log." + today.minusDays(1)), Set.of(dir.toFile().list()));
    // After the roll, daily.log holds nothing, so the event the runnable uses to trigger rolling
    // is not written as text.
    assertEquals("yesterday's line\n", Files.readString(dir.resolve("daily.log." + today.minusDays(1))));
    assertEquals("", Files.readString(dir.resolve("daily.log")));
    assertEquals("yesterday's line\n", Files.readString(dir.resolve("plain.log")));
  }

  @Test
  void shippedSettingsGiveTheIntegrationLogADailyPolicy() {
    AppianRollingFileAppender appender = (AppianRollingFileAppender) Logger.getLogger(ALL_REQUEST_RESPONSE_LOGGER_NAME).getAppender("integration");
    assertInstanceOf(DailyRollingPolicy.class, appender.getRollingPolicy());
  }

  /**
   * Writes each bare message plus a newline into the temp directory. activateOptions opens the
   * file, so it exists before backdating. A null policy turns rolling off.
   */
  private AppianRollingFileAppender appender(String fileName, DailyRollingPolicy policy) {
    AppianRollingFileAppender appender = new AppianRollingFileAppender();
    appender.setLayout(new PatternLayout("%m%n"));
    appender.setFile(dir.resolve(fileName).toString());
    appender.setRollingPolicy(policy);
    appender.activateOptions();
    return appender;
  }
}
