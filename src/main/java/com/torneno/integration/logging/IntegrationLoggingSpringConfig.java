/*
 * Wires trace log level synchronization: a config manager bean that sets the trace logger level,
 * and a synchronizer bean that picks the level from the integration logging config, the feature
 * toggle and the security context. The feature toggle definitions are pulled in by import.
 */
package com.torneno.integration.logging;

import com.torneno.features.FeatureToggleClient;
import com.torneno.security.auth.SpringSecurityContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import({IntegrationLoggingFeatureTogglesSpringConfig.class})
@Configuration
public class IntegrationLoggingSpringConfig {

  @Autowired
  FeatureToggleClient featureToggleClient;

  @Autowired
  IntegrationLoggingConfig integrationLoggingConfig;

  @Autowired
  SpringSecurityContext springSecurityContext;



  @Bean
  public SynchronizedLoggerConfigManager synchronizedIntegrationLoggerConfigManager() {
    // Its toggle method is synchronized, so callers sharing this singleton bean update the trace
    // logger one at a time.
    return new SynchronizedIntegrationLoggerConfigManagerImpl();
  }

  @Bean
  public LogLevelSynchronizer integrationLogLevelSynchronizer(SynchronizedLoggerConfigManager synchronizedIntegrationLoggerConfigManager) {
    return new IntegrationLogLevelSynchronizerImpl(integrationLoggingConfig,synchronizedIntegrationLoggerConfigManager,
        springSecurityContext, featureToggleClient);
  }

}
