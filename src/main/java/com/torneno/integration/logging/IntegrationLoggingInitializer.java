/*
 * Spring context listener that runs the LogLevelSynchronizer once when the context is refreshed;
 * shutdown does nothing.
 */
package com.torneno.integration.logging;

import com.torneno.common.spring.AbstractSpringContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;

public class IntegrationLoggingInitializer extends AbstractSpringContextListener {

  private static final Logger LOG = LoggerFactory.getLogger(IntegrationLoggingInitializer.class);

  private final LogLevelSynchronizer integrationLogLevelSynchronizer;

  public IntegrationLoggingInitializer(LogLevelSynchronizer integrationLogLevelSynchronizer) {
    this.integrationLogLevelSynchronizer = integrationLogLevelSynchronizer;
  }

  @Override
  protected void onStart(ContextRefreshedEvent event, boolean runningInAppServer) {
    LOG.debug("Preparing to set Integration Log Level on start-up");
    // Unlike IntegrationLogLevelSyncRunnable.run, this call catches nothing, so an exception from
    // the sync propagates out of onStart.
    integrationLogLevelSynchronizer.execute();
    LOG.debug("Finishing Integration Log Level initializer");
  }

  /**
   * Nothing needs undoing on shutdown because onStart holds no resources of its own.
   */
  @Override
  protected void onStop(ContextClosedEvent event) {
    //No-op
  }
}
