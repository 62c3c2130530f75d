/*
 * Turns a LogbookHttpLoggingConfig into Apache HttpClient interceptors. getHttpRequestInterceptor
 * builds a new Logbook from every config field through the injected factory and wraps it in a
 * request interceptor. getHttpResponseInterceptor returns a new response interceptor that needs no
 * config.
 */
package com.torneno.integration.logging.logbook;

import com.torneno.integration.logging.HttpLoggingInterceptorFactory;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.zalando.logbook.DefaultLogbookFactory;
import org.zalando.logbook.Logbook;
import org.zalando.logbook.httpclient.LogbookHttpRequestInterceptor;
import org.zalando.logbook.httpclient.LogbookHttpResponseInterceptor;

public final class LogbookHttpLoggingInterceptorFactory implements HttpLoggingInterceptorFactory {


  private final DefaultLogbookFactory defaultLogbookFactory;

  public LogbookHttpLoggingInterceptorFactory(DefaultLogbookFactory defaultLogbookFactory) {
    this.defaultLogbookFactory = defaultLogbookFactory;
  }

  @Override
  public HttpRequestInterceptor getHttpRequestInterceptor(LogbookHttpLoggingConfig loggingConfig){
    return new LogbookHttpRequestInterceptor(getLogbook(loggingConfig));
  }
  @Override
  public HttpResponseInterceptor getHttpResponseInterceptor() {
    return new LogbookHttpResponseInterceptor();
  }

  /**
   * A new Logbook is created on each call, passing all ten config values in create's parameter
   * order. Fields the producer never sets, such as the predicate, correlation id or strategy, are
   * passed as the config holds them.
   */
  public Logbook getLogbook(LogbookHttpLoggingConfig loggingConfig) {
    return defaultLogbookFactory.create(
        loggingConfig.getPredicate(),
        loggingConfig.getCorrelationId(),
        loggingConfig.getQueryFilter(),
        loggingConfig.getPathFilter(),
        loggingConfig.getHeaderFilter(),
        loggingConfig.getBodyFilter(),
        loggingConfig.getRequestFilter(),
        loggingConfig.getResponseFilter(),
        loggingConfig.getStrategy(),
        loggingConfig.getSink()
    );
  }
}
