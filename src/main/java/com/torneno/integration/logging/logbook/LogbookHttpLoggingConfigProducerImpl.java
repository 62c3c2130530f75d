package com.torneno.integration.logging.logbook;

import com.torneno.connectedsystems.data.ConnectedSystemData;
import com.torneno.core.Constants;
import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Value;
import com.torneno.features.FeatureToggleClient;
import com.torneno.integration.logging.HttpRequestResponseLoggingType;
import com.torneno.integration.logging.IntegrationLoggingConfig;
import com.torneno.integration.logging.IntegrationLoggingConstants;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.zalando.logbook.BodyFilter;
import org.zalando.logbook.BodyFilters;
import org.zalando.logbook.DefaultSink;
import org.zalando.logbook.HeaderFilter;
import org.zalando.logbook.HeaderFilters;
import org.zalando.logbook.QueryFilter;
import org.zalando.logbook.QueryFilters;
import org.zalando.logbook.json.JsonHttpLogFormatter;

/**
 * Builds a new Logbook config on each call: default filters first, then an API key filter for the
 * connected system, if it has one.
 */
public class LogbookHttpLoggingConfigProducerImpl implements LogbookHttpLoggingConfigProducer {

  /**
   * Bodies longer than this many characters are cut to it by the default body filter.
   */
  public static final int MAX_BODY_SIZE_IN_CHARS = 100000;
  /**
   * Replaces masked header and query values.
   */
  public static final String AUTH_REPLACEMENT = "XXX";
  public static final String AUTH_TYPE_KEY = "authType";
  /**
   * Compared with equals against the authType value, so case and spacing must match exactly.
   */
  public static final String API_KEY_TYPE = "API Key";
  public static final String AUTH_DETAILS_KEY = "authDetails";
  public static final String API_KEY_NAME_KEY = "apiKeyName";
  /**
   * A stored value equal to Constants.BOOLEAN_TRUE means header; any other value means query
   * parameter.
   */
  public static final String SEND_AS_HEADER_KEY = "sendAsHeader";




  private final FeatureToggleClient featureToggleClient;
  private final IntegrationLoggingConfig integrationLoggingConfig;

  public LogbookHttpLoggingConfigProducerImpl(
      IntegrationLoggingConfig integrationLoggingConfig,
      FeatureToggleClient featureToggleClient) {
    this.featureToggleClient = featureToggleClient;
    this.integrationLoggingConfig = integrationLoggingConfig;
  }

  @Override
  public LogbookHttpLoggingConfig produce(ConnectedSystemData connectedSystemData) {
    LogbookHttpLoggingConfig loggingConfig = new LogbookHttpLoggingConfig();
    // Order matters. setSink switches on the logging type, so that is set first. addApiKeyFilter
    // merges into the default filters, so those have to exist before it runs; set afterwards, they
    // would replace its filter.
    setLoggingType(loggingConfig);
    setSink(loggingConfig);
    setDefaultHeaderFilter(loggingConfig);
    setDefaultQueryFilter(loggingConfig);
    setDefaultBodyFilter(loggingConfig);
    // Null data gets the default filters only.
    if(connectedSystemData!=null) {
      addApiKeyFilter(connectedSystemData, loggingConfig);
    }
    return loggingConfig;
  }

  /**
   * If the connected system data is of connected system of type API Key we will query it's authDetails for apiKeyName and sendAsHeader to update the header or query filter
   * respectively.
   * @param connectedSystemData
   * @param loggingConfig
   */
  private void addApiKeyFilter(ConnectedSystemData connectedSystemData, LogbookHttpLoggingConfig loggingConfig) {
    // The shared parameters' value has to be a Dictionary, or the cast throws.
    Dictionary sharedParams = (Dictionary) connectedSystemData.getSharedConfigParameters().getValue();
    Value authType = sharedParams.get(AUTH_TYPE_KEY);

    // Without an authType, no filter is added. A value that is not the String "API Key" never
    // matches.
    if (authType!=null && authType.getValue().equals(API_KEY_TYPE)){
      // For an API Key system, authDetails, apiKeyName and sendAsHeader must all be present; a
      // missing one throws NullPointerException.
      Dictionary authDetails = (Dictionary) sharedParams.get(AUTH_DETAILS_KEY).getValue();
      String apiKeyName = (String) authDetails.get(API_KEY_NAME_KEY).getValue();
      // For example, Integer 1 masks a header, while 0, Long 1 or Boolean true mask a query
      // parameter.
      boolean sendAsHeader = Constants.BOOLEAN_TRUE.equals(authDetails.get(SEND_AS_HEADER_KEY).getValue());
      if (sendAsHeader){
        // Merged, so the default header filters still apply.
        loggingConfig.setHeaderFilter(HeaderFilter.merge(loggingConfig.getHeaderFilter(), HeaderFilters.replaceHeaders(apiKeyName, AUTH_REPLACEMENT)));
      }
      else { // means it is sent as query param
        // Merged, so the access token query filter still applies.
        loggingConfig.setQueryFilter(QueryFilter.merge(loggingConfig.getQueryFilter(), QueryFilters.replaceQuery(apiKeyName, AUTH_REPLACEMENT)));
      }
    }
  }


  /**
   * setting default body replacement - currently just truncating and reducing potential sensitive content in body that is oauth related.
   * @param loggingConfig
   */
  private void setDefaultBodyFilter(LogbookHttpLoggingConfig loggingConfig) {
    // redacting OAUTH request body
    loggingConfig.setBodyFilter(BodyFilter.merge(BodyFilters.oauthRequest(), BodyFilters.truncate(MAX_BODY_SIZE_IN_CHARS)));
  }

  /**
   * In logs we will be using default filter that replaces access-token query(e.g. query param result from oauth2 transaction)
   * @param loggingConfig
   */
  private void setDefaultQueryFilter(LogbookHttpLoggingConfig loggingConfig) {
    //replacing query param related to oauth additional access-token query
    loggingConfig.setQueryFilter(QueryFilters.accessToken());
  }

  /**
   * Currently we will replace content in specific well define headers:
   * <ol>
   *   <li>Appian-Api-Key</li>
   *   <li>X-Amz-Security-Token</li>
   *   <li>Cookie</li>
   *   <li>Set-Cookie</li>
   * </ol>
   * @param loggingConfig
   */
  private void setDefaultHeaderFilter(LogbookHttpLoggingConfig loggingConfig) {
    //replacing string header in defined list
    List<String> headersToReplace = Arrays.asList("Appian-Api-Key", "X-Amz-Security-Token", "Cookie","Set-Cookie");
    //using logbook default authorization replacement rather than ours + replacing "hardcoded" list
    loggingConfig.setHeaderFilter(HeaderFilter.merge(HeaderFilters.authorization(), HeaderFilters.replaceHeaders(headersToReplace, AUTH_REPLACEMENT)));
  }

  /**
   * setting sink based on the desired configured logging type.
   * @param loggingConfig
   */
  private void setSink(LogbookHttpLoggingConfig loggingConfig) {
    // NONE leaves the sink unset. Any other type than ALL or NONE makes produce throw.
    switch (loggingConfig.getLoggingType()){
      case ALL:
        loggingConfig.setSink(
            new DefaultSink(
                new JsonHttpLogFormatter(new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT)),
                new IntegrationHttpLogWriter(LoggerFactory.getLogger(IntegrationLoggingConstants.ALL_REQUEST_RESPONSE_LOGGER_NAME))
            )
        );
        break;
      case NONE:
          //no sink is added in this scenario
        break;
      default:
        throw new UnsupportedOperationException("Unable to configure sink for logging type " + loggingConfig.getLoggingType());
    }
  }

  private void setLoggingType(LogbookHttpLoggingConfig loggingConfig) {
    loggingConfig.setLoggingType(getHttpRequestResponseLoggingType());
  }

  /**
   * If feature toggle is off we will produce none, otherwise will default to the configured logging type
   * @return
   */
  private HttpRequestResponseLoggingType getHttpRequestResponseLoggingType() {
    // With the round-trip toggle off, the type is NONE whatever the settings say, so no sink is
    // set.
    if(!featureToggleClient.isFeatureEnabled(IntegrationLoggingConstants.HTTP_LOGGING_ROUND_TRIP_FEATURE_TOGGLE_KEY)) {
      return HttpRequestResponseLoggingType.NONE;
    }
    return integrationLoggingConfig.getHttpLoggingType();
  }


}
