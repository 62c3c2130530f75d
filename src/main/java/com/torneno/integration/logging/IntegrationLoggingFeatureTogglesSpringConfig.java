/*
 * Registers the two feature toggle definitions that the logging code checks, one gating trace log
 * level sync and one gating HTTP round-trip logging, each built with true.
 */
package com.torneno.integration.logging;

import com.torneno.features.internal.FeatureToggleDefinition;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class IntegrationLoggingFeatureTogglesSpringConfig {

  @Bean
  public FeatureToggleDefinition integrationTraceLoggingFeatureToggle() {
    return new FeatureToggleDefinition(IntegrationLoggingConstants.TRACE_LOGGING_FEATURE_TOGGLE_KEY, true);
  }

  @Bean
  public FeatureToggleDefinition httpLoggingRoundTripFeatureToggle() {
    return new FeatureToggleDefinition(IntegrationLoggingConstants.HTTP_LOGGING_ROUND_TRIP_FEATURE_TOGGLE_KEY, true);
  }

}
