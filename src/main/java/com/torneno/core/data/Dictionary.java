/*
 * Looks up Values by name in the map it is given. get returns null for an absent name.
 */
package com.torneno.core.data;

import com.torneno.core.expr.portable.Value;

import java.util.Map;

public class Dictionary {

  private final Map<String, Value> values;

  public Dictionary(Map<String, Value> values) {
    this.values = values;
  }

  public Value get(String name) {
    return values.get(name);
  }
}
