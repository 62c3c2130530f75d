package com.torneno.integration.logging;

import com.torneno.features.internal.FeatureToggleDefinition;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class IntegrationLoggingFeatureTogglesSpringConfig {

  @Bean
  public FeatureToggleDefinition integrationTraceLoggingFeatureToggle() {
    return new FeatureToggleDefinition("ae.data-integrations.trace-logging-toggle", true);
  }

  @Bean
  public FeatureToggleDefinition httpLoggingRoundTripFeatureToggle() {
    return new FeatureToggleDefinition("ae.data-integrations.http-logging.round-trip", true);
  }

}
