package com.torneno.integration.logging;

/**
 * Represents the integration logging configurations that are applicable for the Connected Systems for a given request.
 */
public interface IntegrationLoggingConfig {

  /**
   * @return whether trace logging is enabled for the connected system related to the current request or not
   */
  boolean isTraceLoggingEnabled();

  /**
   * @return the HTTP request response logging setting for the connected system related to the current request
   */
  HttpRequestResponseLoggingType getHttpLoggingType();

}
