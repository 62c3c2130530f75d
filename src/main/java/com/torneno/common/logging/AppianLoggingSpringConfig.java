/*
 * Spring configuration that exposes one DailyRollingLoggerRunnable bean, built with its
 * no-argument constructor.
 */
package com.torneno.common.logging;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AppianLoggingSpringConfig {

  @Bean
  public DailyRollingLoggerRunnable dailyRollingLoggerRunnable() {
    return new DailyRollingLoggerRunnable();
  }
}
