/*
 * Holds the feature toggle keys and logger name shared by integration logging; the private
 * constructor keeps the class from being instantiated.
 */
package com.torneno.integration.logging;

/**
 * Holds constants used for integration logging
 */
public final class IntegrationLoggingConstants {

  private IntegrationLoggingConstants() { }

  public final static String TRACE_LOGGING_FEATURE_TOGGLE_KEY = "ae.data-integrations.trace-logging-toggle";

  public final static String HTTP_LOGGING_ROUND_TRIP_FEATURE_TOGGLE_KEY = "ae.data-integrations.http-logging.round-trip";

  public final static String ALL_REQUEST_RESPONSE_LOGGER_NAME = "com.torneno.integration.logging.requestresponse.all";
}
