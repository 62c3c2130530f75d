/*
 * Fixed-delay task that runs the shared LogLevelSynchronizer and records each attempt and each
 * success in IntegrationLoggingThreadExecutionCounter. shouldRun reports whether the trace logging
 * feature toggle is enabled.
 */
package com.torneno.integration.logging;

import com.torneno.features.FeatureToggleClient;
import com.torneno.integration.logging.monitor.IntegrationLoggingThreadExecutionCounter;
import com.torneno.object.schedule.FixedDelayTriggerBasedRunnable;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegrationLogLevelSyncRunnable extends FixedDelayTriggerBasedRunnable {
  private static final Logger LOG = LoggerFactory.getLogger(IntegrationLogLevelSyncRunnable.class);
  public static final String KEY = "integration-log-level-sync";

  /**
   * 10 seconds expressed as 10000 milliseconds; the value easily fits the int cast.
   */
  private static final int DEFAULT_DELAY = (int) TimeUnit.SECONDS.toMillis(10);

  private final LogLevelSynchronizer integrationLogLevelSynchronizer;
  private final FeatureToggleClient featureToggleClient;

  public IntegrationLogLevelSyncRunnable(LogLevelSynchronizer integrationLogLevelSynchronizer, FeatureToggleClient featureToggleClient) {
    this.integrationLogLevelSynchronizer = integrationLogLevelSynchronizer;
    this.featureToggleClient = featureToggleClient;
  }

  @Override
  protected int getFixedDelay() {
    return DEFAULT_DELAY;
  }

  @Override
  public void run() {
    LOG.debug("Executing integration log level sync ...");
    // The total is counted before the attempt and the success only after execute returns normally,
    // so total minus success gives the number of failed runs.
    IntegrationLoggingThreadExecutionCounter.increaseLogLevelSyncTotalCount();
    try {
      integrationLogLevelSynchronizer.execute();
      IntegrationLoggingThreadExecutionCounter.increaseLogLevelSyncSuccessCount();
    } catch (Throwable e) {
      LOG.error("Error executing integration log level sync.", e);
    }
    LOG.debug("Integration log level sync completed.");
  }

  @Override
  public boolean shouldRun() {
    // run does not check this toggle itself; the toggle is only exposed through this method.
    return featureToggleClient.isFeatureEnabled(IntegrationLoggingConstants.TRACE_LOGGING_FEATURE_TOGGLE_KEY);
  }

  @Override
  public String getKey() {
    return KEY;
  }
}
