/*
 * Wraps an Apache HttpClientBuilder so callers can register request and response interceptors,
 * then get back the same builder to build the client.
 */
package com.torneno.integration.logging;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.HttpClientBuilder;

public class AppianHttpClientBuilderLoggingWrapper {

  private final HttpClientBuilder httpClientBuilder;

  public AppianHttpClientBuilderLoggingWrapper(HttpClientBuilder httpClientBuilder) {
    this.httpClientBuilder = httpClientBuilder;
  }

  /**
   * addInterceptorFirst puts each interceptor at the front of the chain, so the one added last
   * runs first.
   */
  public void addRequestInterceptor(HttpRequestInterceptor httpRequestInterceptor) {
    this.httpClientBuilder.addInterceptorFirst(httpRequestInterceptor);
  }

  public void addResponseInterceptor(HttpResponseInterceptor httpResponseInterceptor) {
    this.httpClientBuilder.addInterceptorFirst(httpResponseInterceptor);
  }

  public HttpClientBuilder getHttpClientBuilder() {
    return httpClientBuilder;
  }
}
