/*
 * Holds a connected system's shared configuration parameters as a single Value. The example fills
 * it with a Dictionary of the auth type and auth details.
 */
package com.torneno.connectedsystems.data;

import com.torneno.core.expr.portable.Value;

public class ConnectedSystemData {

  private final Value sharedConfigParameters;

  public ConnectedSystemData(Value sharedConfigParameters) {
    this.sharedConfigParameters = sharedConfigParameters;
  }

  public Value getSharedConfigParameters() {
    return sharedConfigParameters;
  }
}
