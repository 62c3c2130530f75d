package com.torneno.integration.logging;

/**
 * Manages logger configurations that should be synchronized across platform nodes
 */
public interface SynchronizedLoggerConfigManager {

  /**
   * Toggles the trace logger depending on the argument value.
   * @param isEnabled whether the trace logging is enabled for connected systems or not.
   */
  void toggleTraceLogger(boolean isEnabled);
}
