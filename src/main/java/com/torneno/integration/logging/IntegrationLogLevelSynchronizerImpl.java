/*
 * Brings the integration trace logger's level in line with the stored logging setting, but only
 * while the trace logging feature toggle is on. execute reads isTraceLoggingEnabled as an admin
 * through the security context and hands the result to the config manager, which switches the
 * logger on or off.
 */
package com.torneno.integration.logging;

import com.torneno.features.FeatureToggleClient;
import com.torneno.security.auth.SpringSecurityContext;

public class IntegrationLogLevelSynchronizerImpl implements LogLevelSynchronizer{

  private final IntegrationLoggingConfig integrationLoggingConfig;
  private final SynchronizedLoggerConfigManager synchronizedIntegrationLoggerConfigManager;
  private final FeatureToggleClient featureToggleClient;
  private final SpringSecurityContext springSecurityContext;

  public IntegrationLogLevelSynchronizerImpl(IntegrationLoggingConfig integrationLoggingConfig,
      SynchronizedLoggerConfigManager synchronizedIntegrationLoggerConfigManager,
      SpringSecurityContext springSecurityContext,
      FeatureToggleClient featureToggleClient) {
    this.integrationLoggingConfig = integrationLoggingConfig;
    this.synchronizedIntegrationLoggerConfigManager = synchronizedIntegrationLoggerConfigManager;
    this.springSecurityContext = springSecurityContext;
    this.featureToggleClient = featureToggleClient;
  }

  @Override
  public void execute() {
    // With the toggle off nothing is read or changed, so the logger keeps whatever level it last
    // had.
    if (featureToggleClient.isFeatureEnabled(IntegrationLoggingConstants.TRACE_LOGGING_FEATURE_TOGGLE_KEY)) {
      //reading the logging config as admin
      boolean enableTraceLogger = springSecurityContext.runAsAdmin(() -> integrationLoggingConfig.isTraceLoggingEnabled());
      synchronizedIntegrationLoggerConfigManager.toggleTraceLogger(enableTraceLogger);
    }
  }
}
