package com.torneno.example;

import static com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl.API_KEY_NAME_KEY;
import static com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl.API_KEY_TYPE;
import static com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl.AUTH_DETAILS_KEY;
import static com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl.AUTH_TYPE_KEY;
import static com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl.SEND_AS_HEADER_KEY;

import com.torneno.common.logging.AppianLoggingSpringConfig;
import com.torneno.connectedsystems.data.ConnectedSystemData;
import com.torneno.core.Constants;
import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Value;
import com.torneno.integration.logging.AppianHttpClientBuilderLoggingWrapper;
import com.torneno.integration.logging.HttpClientLoggingHandler;
import com.torneno.integration.logging.HttpIntegrationLoggingSpringConfig;
import com.torneno.integration.logging.IntegrationLoggingAdaptersSpringConfig;
import com.torneno.integration.logging.IntegrationLoggingSpringConfig;
import com.torneno.security.auth.SpringSecurityContext;
import com.torneno.suite.cfg.IntegrationLoggingConfiguration;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Does the back end's part: starts the project's configurations with scheduling, then calls a connected system once.
 * Arguments: settings file, URL, API key name, API key value.
 */
public final class IntegrationLoggingExample {

  @EnableScheduling
  public static class Scheduling {
  }

  /**
   * Starts the project's configurations, with the beans that the back end hands in, and the given extra configurations.
   */
  public static AnnotationConfigApplicationContext start(Path settingsFile, Class<?>... configs) {
    AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    context.register(AppianLoggingSpringConfig.class, IntegrationLoggingAdaptersSpringConfig.class,
        IntegrationLoggingSpringConfig.class, HttpIntegrationLoggingSpringConfig.class);
    Arrays.stream(configs).forEach(context::register);
    context.registerBean(IntegrationLoggingConfiguration.class, () -> new IntegrationLoggingConfiguration(settingsFile));
    context.registerBean(SpringSecurityContext.class);
    context.refresh();
    return context;
  }

  /**
   * @return the data of a connected system of auth type API Key, with the key's name, sent as header or query parameter
   */
  public static ConnectedSystemData apiKeySystem(String apiKeyName, Object sendAsHeader) {
    Dictionary authDetails = new Dictionary(Map.of(API_KEY_NAME_KEY, new Value(apiKeyName),
        SEND_AS_HEADER_KEY, new Value(sendAsHeader)));
    return new ConnectedSystemData(new Value(new Dictionary(Map.of(
        AUTH_TYPE_KEY, new Value(API_KEY_TYPE), AUTH_DETAILS_KEY, new Value(authDetails)))));
  }

  public static void main(String[] args) throws Exception {
    AnnotationConfigApplicationContext context = start(Paths.get(args[0]), Scheduling.class);
    context.registerShutdownHook();

    AppianHttpClientBuilderLoggingWrapper clientBuilder = context.getBean(HttpClientLoggingHandler.class)
        .addLoggingInterceptors(apiKeySystem(args[2], Constants.BOOLEAN_TRUE), new AppianHttpClientBuilderLoggingWrapper(HttpClientBuilder.create()));
    HttpGet request = new HttpGet(args[1]);
    request.setHeader(args[2], args[3]);
    try (CloseableHttpClient client = clientBuilder.getHttpClientBuilder().build();
        CloseableHttpResponse response = client.execute(request)) {
      System.out.println("Response status: " + response.getStatusLine());
    }
    // the scheduled jobs go on until the process is stopped
    Thread.currentThread().join();
  }
}
