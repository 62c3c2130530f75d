/*
 * Adapter that presents an IntegrationLoggingConfiguration as an IntegrationLoggingConfig. Both
 * getters forward to the wrapped object on every call, with no caching and no transformation of
 * the returned values.
 */
package com.torneno.integration.logging;

import com.torneno.suite.cfg.IntegrationLoggingConfiguration;

public class IntegrationLoggingConfigAdapter implements IntegrationLoggingConfig {

  private final IntegrationLoggingConfiguration integrationLoggingConfiguration;

  public IntegrationLoggingConfigAdapter(IntegrationLoggingConfiguration integrationLoggingConfiguration) {
    this.integrationLoggingConfiguration = integrationLoggingConfiguration;
  }

  @Override
  public boolean isTraceLoggingEnabled() {
    return integrationLoggingConfiguration.isTraceLoggingEnabled();
  }

  @Override
  public HttpRequestResponseLoggingType getHttpLoggingType() {
    return integrationLoggingConfiguration.getHttpLoggingType();
  }
}
