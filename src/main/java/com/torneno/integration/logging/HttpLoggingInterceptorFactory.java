package com.torneno.integration.logging;

import com.torneno.integration.logging.logbook.LogbookHttpLoggingConfig;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;

/**
 * Responsible for providing the http request/response interceptors that handle creating log entries when sending or receiving http
 * requests
 */
public interface HttpLoggingInterceptorFactory {
  /**
   * The request interceptor is built from a per-system Logbook config.
   */
  HttpRequestInterceptor getHttpRequestInterceptor(final LogbookHttpLoggingConfig logbookHttpLoggingConfig);
  /**
   * The response interceptor takes no config.
   */
  HttpResponseInterceptor getHttpResponseInterceptor();
}
