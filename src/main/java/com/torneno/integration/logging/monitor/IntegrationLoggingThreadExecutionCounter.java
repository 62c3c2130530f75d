/*
 * Holds two Prometheus counters for the integration log level sync: total attempts and successful
 * runs. Both are built and registered when the class is loaded. Callers bump them through the
 * static increase methods and read them with the get methods. The private constructor keeps the
 * class from being instantiated.
 */
package com.torneno.integration.logging.monitor;

import com.torneno.monitoring.prometheus.common.OldMetricsHandlerUtil;

import io.prometheus.client.Counter;

/**
 * Prometheus counters for integration log level sync executions.
 * For usage see {@link com.torneno.integration.logging.IntegrationLogLevelSyncRunnable}.
 */
public final class IntegrationLoggingThreadExecutionCounter {
  private static final String APPIAN_NAMESPACE = "appian";
  private static final String INTEGRATION_LOGGING_SUBSYSTEM = "integration_logging";

  /**
   * Prometheus joins namespace, subsystem and name with underscores to form the exported metric
   * name. register() adds the counter to the default registry, where registering the same name a
   * second time would fail.
   */
  protected static final Counter logLevelSynchronizerSuccessCounter = Counter.build()
      .namespace(APPIAN_NAMESPACE)
      .subsystem(INTEGRATION_LOGGING_SUBSYSTEM)
      .name("log_level_sync_success_count")
      .help("Number of successful integration log level sync executions" +
          OldMetricsHandlerUtil.provideRenameSuffix(APPIAN_NAMESPACE, INTEGRATION_LOGGING_SUBSYSTEM, "log_level_sync_success_count"))
      .register();

  /**
   * Incremented by the runnable before each attempt, whether or not that attempt succeeds.
   */
  protected static final Counter logLevelSynchronizerTotalCounter = Counter.build()
      .namespace(APPIAN_NAMESPACE)
      .subsystem(INTEGRATION_LOGGING_SUBSYSTEM)
      .name("log_level_sync_total_count")
      .help("Number of integration log level sync executions" +
          OldMetricsHandlerUtil.provideRenameSuffix(APPIAN_NAMESPACE, INTEGRATION_LOGGING_SUBSYSTEM, "log_level_sync_total_count"))
      .register();

  private IntegrationLoggingThreadExecutionCounter() {}

  /**
   * Method for use in {@link com.torneno.integration.logging.IntegrationLogLevelSyncRunnable#run}.
   */
  public static void increaseLogLevelSyncSuccessCount() {
    logLevelSynchronizerSuccessCounter.inc();
  }

  /**
   * Counter.get returns the running total as a double, starting at 0 and only increasing within
   * the process.
   */
  public static double getLogLevelSyncSuccessCount() {
    return logLevelSynchronizerSuccessCounter.get();
  }

  /**
   * Method for use in {@link com.torneno.integration.logging.IntegrationLogLevelSyncRunnable#run}.
   */
  public static void increaseLogLevelSyncTotalCount() {
    logLevelSynchronizerTotalCounter.inc();
  }

  public static double getLogLevelSyncTotalCount() {
    return logLevelSynchronizerTotalCounter.get();
  }
}
