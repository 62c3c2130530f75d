/*
 * Builds the FeatureToggleClient bean from every FeatureToggleDefinition bean in the context. A
 * toggle is added by declaring another definition bean.
 */
package com.torneno.features;

import com.torneno.features.internal.FeatureToggleDefinition;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EngFeatureTogglesSpringConfig {

  @Bean
  public FeatureToggleClient featureToggleClient(List<FeatureToggleDefinition> featureToggleDefinitions) {
    return new FeatureToggleClient(featureToggleDefinitions);
  }
}
