/*
 * Spring wiring for HTTP logging. It builds the Logbook-based interceptor factory, a config
 * producer fed with the feature toggle client and the integration logging config, and the handler
 * that joins those two. The handler bean takes the other two beans as parameters, so Spring
 * creates them first.
 */
package com.torneno.integration.logging;

import com.torneno.features.FeatureToggleClient;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducer;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingInterceptorFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.zalando.logbook.DefaultLogbookFactory;

@Configuration
public class HttpIntegrationLoggingSpringConfig {

  @Autowired FeatureToggleClient featureToggleClient;
  // Full integration logging config including the section related to HTTP traffic. Optional, so it may stay null.
  @Autowired(required = false) IntegrationLoggingConfig integrationLoggingConfig;

  @Bean
  public HttpLoggingInterceptorFactory httpLoggingInterceptorFactory() {
    // One DefaultLogbookFactory is shared, and the interceptor factory calls its create once for
    // each request interceptor it builds.
    return new LogbookHttpLoggingInterceptorFactory(new DefaultLogbookFactory());
  }

  @Bean
  public HttpClientLoggingHandler httpClientLoggingHandler(HttpLoggingInterceptorFactory httpLoggingInterceptorFactory, LogbookHttpLoggingConfigProducer logbookHttpLoggingConfigProducer) {
    return new HttpClientLoggingHandlerImpl(httpLoggingInterceptorFactory, logbookHttpLoggingConfigProducer);
  }
  @Bean
  public LogbookHttpLoggingConfigProducer logbookHttpLoggingConfigProducer() {
    // Passes the autowired fields as they stand, so integrationLoggingConfig is null here when no
    // such bean exists.
    return new LogbookHttpLoggingConfigProducerImpl(integrationLoggingConfig, featureToggleClient);
  }

}
