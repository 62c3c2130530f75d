/*
 * Tests that starting the context sets the integration trace logger's level from
 * traceLoggingEnabled. It also tests that IntegrationLogLevelSyncRunnable rereads the settings on
 * each run, updates the level and counts total and successful runs, and that scheduling runs the
 * sync with no manual call.
 */
package com.torneno.integration.logging;

import static com.torneno.integration.logging.monitor.IntegrationLoggingThreadExecutionCounter.getLogLevelSyncSuccessCount;
import static com.torneno.integration.logging.monitor.IntegrationLoggingThreadExecutionCounter.getLogLevelSyncTotalCount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torneno.common.monitoring.AggregatedDataCollectorType;
import com.torneno.example.IntegrationLoggingExample;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class IntegrationLogLevelSyncTest {

  @TempDir
  Path dir;

  @Test
  void setsTraceLevelAtStartAndSyncsItWithTheSettings() throws Exception {
    // Forcing OFF first means INFO after start can only come from the start. The logger must exist
    // in the log4j settings, otherwise getTraceLogger returns null.
    Logger traceLogger = AggregatedDataCollectorType.INTEGRATION.getTraceLogger();
    traceLogger.setLevel(Level.OFF);
    Path settings = Files.writeString(dir.resolve("settings.properties"), "traceLoggingEnabled=true");
    try (AnnotationConfigApplicationContext context = IntegrationLoggingExample.start(settings)) {
      assertEquals(Level.INFO, traceLogger.getLevel());

      Files.writeString(settings, "traceLoggingEnabled=false");
      // The counters are static and shared across tests, so values taken just before the runs
      // serve as the baseline.
      double total = getLogLevelSyncTotalCount();
      double success = getLogLevelSyncSuccessCount();
      IntegrationLogLevelSyncRunnable sync = context.getBean(IntegrationLogLevelSyncRunnable.class);
      sync.run();
      assertEquals(Level.OFF, traceLogger.getLevel());
      assertEquals(total + 1, getLogLevelSyncTotalCount());
      assertEquals(success + 1, getLogLevelSyncSuccessCount());

      // With the settings file deleted the read fails. The run must log an error and count toward
      // the total but not toward successes.
      Files.delete(settings);
      try (CapturedLog log = new CapturedLog(IntegrationLogLevelSyncRunnable.class.getName())) {
        sync.run();
        assertTrue(log.events.stream().anyMatch(event -> event.getLevel() == Level.ERROR));
      }
      assertEquals(total + 2, getLogLevelSyncTotalCount());
      assertEquals(success + 1, getLogLevelSyncSuccessCount());
    }
  }

  @Test
  void schedulingRunsTheSyncByItself() throws Exception {
    Path settings = Files.writeString(dir.resolve("settings.properties"), "traceLoggingEnabled=true");
    double total = getLogLevelSyncTotalCount();
    try (AnnotationConfigApplicationContext context = IntegrationLoggingExample.start(settings, IntegrationLoggingExample.Scheduling.class)) {
      // Polls up to 100 times at 50 ms intervals, about 5 seconds, until the scheduler has run the
      // sync at least once.
      for (int i = 0; i < 100 && getLogLevelSyncTotalCount() == total; i++) {
        Thread.sleep(50);
      }
    }
    assertTrue(getLogLevelSyncTotalCount() > total);
  }
}
