/*
 * Declares one operation, execute, which takes no arguments and returns nothing.
 */
package com.torneno.integration.logging;

public interface LogLevelSynchronizer {

  void execute();
}
