package com.torneno.core;

/**
 * Compare BOOLEAN_TRUE with equals: Integer 1 matches, but Long 1 or Boolean true does not.
 */
public final class Constants {

  private Constants() {}

  // the value that a true flag is stored as in a Dictionary
  public static final Integer BOOLEAN_TRUE = 1;
}
