package com.torneno.features.internal;

/**
 * Declares a feature toggle and the value it has.
 */
public class FeatureToggleDefinition {

  /**
   * Matched with equals, so case and spacing count.
   */
  private final String key;
  /**
   * The value FeatureToggleClient answers with.
   */
  private final boolean defaultValue;

  public FeatureToggleDefinition(String key, boolean defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public String getKey() {
    return key;
  }

  public boolean getDefaultValue() {
    return defaultValue;
  }
}
