/*
 * Decides for each connected system whether its HTTP traffic gets logged. It asks the config
 * producer for a logging config and, unless the logging type is NONE, adds a request interceptor
 * built from that config and a response interceptor to the client builder it was given. It then
 * returns that same builder.
 */
package com.torneno.integration.logging;

import com.torneno.connectedsystems.data.ConnectedSystemData;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingConfig;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducer;

import org.apache.http.HttpRequestInterceptor;

public class HttpClientLoggingHandlerImpl implements HttpClientLoggingHandler {
  private final HttpLoggingInterceptorFactory httpLoggingInterceptorFactory;
  private final LogbookHttpLoggingConfigProducer logbookHttpLoggingConfigProducer;

  public HttpClientLoggingHandlerImpl(HttpLoggingInterceptorFactory httpLoggingInterceptorFactory, LogbookHttpLoggingConfigProducer logbookHttpLoggingConfigProducer) {
    this.httpLoggingInterceptorFactory = httpLoggingInterceptorFactory;
    this.logbookHttpLoggingConfigProducer = logbookHttpLoggingConfigProducer;
  }

  @Override
  public AppianHttpClientBuilderLoggingWrapper addLoggingInterceptors(ConnectedSystemData connectedSystemData, AppianHttpClientBuilderLoggingWrapper clientBuilder) {
    LogbookHttpLoggingConfig loggingConfig = logbookHttpLoggingConfigProducer.produce(connectedSystemData);
    // With NONE the producer sets no sink, so the builder goes back untouched and no interceptor
    // is added.
    if (loggingConfig.getLoggingType()==HttpRequestResponseLoggingType.NONE) {
      return clientBuilder;
    }
    HttpRequestInterceptor httpRequestInterceptor = httpLoggingInterceptorFactory.getHttpRequestInterceptor(loggingConfig);
    clientBuilder.addRequestInterceptor(httpRequestInterceptor);
    // The response interceptor takes no config. Only the request interceptor carries the filters
    // and sink from loggingConfig.
    clientBuilder.addResponseInterceptor(httpLoggingInterceptorFactory.getHttpResponseInterceptor());
    return clientBuilder;
  }
}
