/*
 * Holds one object of any type, possibly null.
 */
package com.torneno.core.expr.portable;

public class Value {

  private final Object value;

  public Value(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }
}
