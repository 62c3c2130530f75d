package com.torneno.monitoring.prometheus.common;

public final class OldMetricsHandlerUtil {

  private OldMetricsHandlerUtil() {}

  /**
   * @return the suffix for a metric's help text that names its full name
   */
  public static String provideRenameSuffix(String namespace, String subsystem, String name) {
    // For example, ("a", "b", "c") gives " (a_b_c)"; the leading space lets it be appended to help
    // text.
    return " (" + namespace + "_" + subsystem + "_" + name + ")";
  }
}
