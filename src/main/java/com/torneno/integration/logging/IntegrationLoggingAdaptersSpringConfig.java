/*
 * Spring wiring for integration logging. It wraps the injected IntegrationLoggingConfiguration in
 * an IntegrationLoggingConfigAdapter. It hands the same autowired LogLevelSynchronizer to both the
 * periodic sync runnable and the start-up initializer, so start-up and scheduled syncs run one
 * shared synchronizer.
 */
package com.torneno.integration.logging;

import com.torneno.features.EngFeatureTogglesSpringConfig;
import com.torneno.features.FeatureToggleClient;
import com.torneno.suite.cfg.IntegrationLoggingConfiguration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({ EngFeatureTogglesSpringConfig.class })
public class IntegrationLoggingAdaptersSpringConfig {

  @Autowired
  IntegrationLoggingConfiguration integrationLoggingConfiguration;
  @Autowired
  LogLevelSynchronizer integrationLogLevelSynchronizer;

  @Bean
  public IntegrationLoggingConfig integrationLoggingConfig() {
    return new IntegrationLoggingConfigAdapter(integrationLoggingConfiguration);
  }

  // Spring resolves the FeatureToggleClient parameter from the context, which includes the beans
  // of the imported EngFeatureTogglesSpringConfig.
  @Bean
  public IntegrationLogLevelSyncRunnable integrationLogLevelSyncRunnable(FeatureToggleClient featureToggleClient) {
    return new IntegrationLogLevelSyncRunnable(integrationLogLevelSynchronizer, featureToggleClient);
  }

  @Bean
  public IntegrationLoggingInitializer integrationLoggingInitializer() {
    return new IntegrationLoggingInitializer(integrationLogLevelSynchronizer);
  }
}
