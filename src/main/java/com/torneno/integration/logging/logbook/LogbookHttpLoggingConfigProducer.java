/*
 * Turns a connected system's data into the Logbook HTTP logging settings for that system.
 */
package com.torneno.integration.logging.logbook;

import com.torneno.connectedsystems.data.ConnectedSystemData;

public interface LogbookHttpLoggingConfigProducer {
  LogbookHttpLoggingConfig produce(final ConnectedSystemData connectedSystemData);
}
