package com.torneno.features;

import com.torneno.features.internal.FeatureToggleDefinition;

import java.util.Collection;

/**
 * Answers whether a feature is enabled, from the feature toggle definitions it is given.
 */
public class FeatureToggleClient {

  /**
   * Kept as given, so later additions to the collection are seen.
   */
  private final Collection<FeatureToggleDefinition> featureToggleDefinitions;

  public FeatureToggleClient(Collection<FeatureToggleDefinition> featureToggleDefinitions) {
    this.featureToggleDefinitions = featureToggleDefinitions;
  }

  /**
   * @return the value of the definition with that key, false for a key that no definition names
   */
  public boolean isFeatureEnabled(String key) {
    // A key with several definitions is on when any one of them is true. The whole collection is
    // scanned on every call.
    return featureToggleDefinitions.stream()
        .anyMatch(definition -> definition.getKey().equals(key) && definition.getDefaultValue());
  }
}
