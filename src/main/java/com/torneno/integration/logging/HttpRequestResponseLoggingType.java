/*
 * Maps integer codes to HTTP logging settings, NONE as 1 and ALL as 2, through a lookup map filled
 * once when the enum loads.
 */
package com.torneno.integration.logging;

import java.util.HashMap;
import java.util.Map;

public enum HttpRequestResponseLoggingType {
  NONE(1), ALL(2);

  private final int value;

  private static final Map<Integer, HttpRequestResponseLoggingType> VALUE_MAP;

  static {
    VALUE_MAP = new HashMap<>();
    for (HttpRequestResponseLoggingType httpRequestResponseLoggingType : values()) {
      VALUE_MAP.put(httpRequestResponseLoggingType.getValue(), httpRequestResponseLoggingType);
    }
  }

  HttpRequestResponseLoggingType(final int newValue) {
    value = newValue;
  }

  public int getValue() {
    return value;
  }

  public static boolean containsValue(Integer val) {
    return VALUE_MAP.keySet().contains(val);
  }

  /**
   * Returns null for a code with no constant, such as 3; containsValue can check first.
   */
  public static HttpRequestResponseLoggingType fromValue(Integer val) {
    return VALUE_MAP.get(val);
  }
}
