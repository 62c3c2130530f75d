package com.torneno.integration.logging;

import com.torneno.connectedsystems.data.ConnectedSystemData;

public interface HttpClientLoggingHandler {
  /**
   * Default for when no logging applies; it ignores systemData entirely.
   */
  HttpClientLoggingHandler NOOP_HANDLER = new HttpClientLoggingHandler() {
    // No logging handler does nothing to the http clients
    @Override
    public AppianHttpClientBuilderLoggingWrapper addLoggingInterceptors(ConnectedSystemData systemData, AppianHttpClientBuilderLoggingWrapper clientBuilder) {
      // Hands back the same wrapper with nothing added, so callers can use the result either way.
      return clientBuilder;
    }
  };

  /**
   * Adds any http request or response logging interceptors to the http client builder config if logging
   * has been configured for the connected system
   * @param systemData the ConnectedSystemData used to configure the logging interceptors
   * @param clientBuilder the httpClientBuilder
   * @return the clientBuilder with any logging interceptors added to it
   */
  AppianHttpClientBuilderLoggingWrapper addLoggingInterceptors(ConnectedSystemData systemData, AppianHttpClientBuilderLoggingWrapper clientBuilder);
}
