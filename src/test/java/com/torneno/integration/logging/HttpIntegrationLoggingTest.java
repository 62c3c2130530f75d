/*
 * Tests HTTP integration logging against a local HttpServer started for each test. A client built
 * through HttpClientLoggingHandler sends requests, and CapturedLog collects what the
 * request/response logger gets. Each message is parsed as JSON. The first test checks request and
 * response entries and the masking of secrets in headers and query. The second checks that no
 * interceptor is added for type NONE or with the round-trip toggle off, and that an unknown or
 * missing type reads as NONE.
 */
package com.torneno.integration.logging;

import static com.torneno.integration.logging.IntegrationLoggingConstants.ALL_REQUEST_RESPONSE_LOGGER_NAME;
import static com.torneno.integration.logging.IntegrationLoggingConstants.HTTP_LOGGING_ROUND_TRIP_FEATURE_TOGGLE_KEY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.torneno.connectedsystems.data.ConnectedSystemData;
import com.torneno.core.Constants;
import com.torneno.example.IntegrationLoggingExample;
import com.torneno.features.FeatureToggleClient;
import com.torneno.features.internal.FeatureToggleDefinition;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingConfigProducerImpl;
import com.torneno.integration.logging.logbook.LogbookHttpLoggingInterceptorFactory;
import com.torneno.suite.cfg.IntegrationLoggingConfiguration;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.zalando.logbook.DefaultLogbookFactory;

class HttpIntegrationLoggingTest {

  @TempDir
  Path dir;
  private HttpServer server;

  @BeforeEach
  void startServer() throws Exception {
    // Port 0 lets the system pick a free port. The tests read it back through getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // The response carries a cookie with a secret, so the response entry must mask it as well.
      // The body length of 2 matches the bytes of ok.
      exchange.getResponseHeaders().add("Set-Cookie", "session=cookie-secret");
      exchange.sendResponseHeaders(200, 2);
      exchange.getResponseBody().write("ok".getBytes());
      exchange.close();
    });
    server.start();
  }

  @AfterEach
  void stopServer() {
    server.stop(0);
  }

  @Test
  void logsRequestAndResponseAsJsonWithSecretsMasked() throws Exception {
    // With httpLoggingType=2 the handler is expected to log both the request and the response.
    try (AnnotationConfigApplicationContext context = IntegrationLoggingExample.start(settings("httpLoggingType=2"))) {
      HttpClientLoggingHandler handler = context.getBean(HttpClientLoggingHandler.class);

      HttpGet request = get("?access_token=token-secret");
      request.setHeader("Authorization", "Bearer bearer-secret");
      request.setHeader("Cookie", "session=cookie-secret");
      // The connected system data names My-Key as the API key sent as a header, so its value must
      // be masked like the Authorization and Cookie headers.
      request.setHeader("My-Key", "key-secret");
      List<JsonNode> logged = send(handler, IntegrationLoggingExample.apiKeySystem("My-Key", Constants.BOOLEAN_TRUE), request);
      assertEquals("request", logged.get(0).get("type").asText());
      assertEquals("XXX", logged.get(0).at("/headers/Authorization/0").asText());
      assertEquals("XXX", logged.get(0).at("/headers/Cookie/0").asText());
      assertEquals("XXX", logged.get(0).at("/headers/My-Key/0").asText());
      assertEquals("response", logged.get(1).get("type").asText());
      assertEquals(200, logged.get(1).get("status").asInt());

      // Passing 0 in place of BOOLEAN_TRUE makes the key a query parameter. Its value must then be
      // masked inside the logged URI.
      List<JsonNode> loggedWithQueryKey = send(handler, IntegrationLoggingExample.apiKeySystem("My-Key", 0), get("?My-Key=key-secret"));
      assertEquals(server.getAddress().getPort(), loggedWithQueryKey.get(0).get("port").asInt());
      // The regex strips the scheme and host, so only the path and masked query are compared.
      assertEquals("/?My-Key=XXX", loggedWithQueryKey.get(0).get("uri").asText().replaceFirst("^http://[^/]*", ""));
    }
  }

  @Test
  void addsNoInterceptorForTypeNoneOrRoundTripToggleOff() throws Exception {
    // Fails as soon as any interceptor is added, so a call that returns normally proves none was
    // added.
    AppianHttpClientBuilderLoggingWrapper noInterceptors = new AppianHttpClientBuilderLoggingWrapper(HttpClientBuilder.create()) {
      @Override
      public void addRequestInterceptor(HttpRequestInterceptor httpRequestInterceptor) {
        fail("an interceptor was added");
      }
    };
    try (AnnotationConfigApplicationContext context = IntegrationLoggingExample.start(settings("httpLoggingType=1"))) {
      // null system data is passed because no interceptor is expected that would read it.
      context.getBean(HttpClientLoggingHandler.class).addLoggingInterceptors(null, noInterceptors);
    }
    // Type 2 would log here, but the handler is wired by hand with the round-trip toggle false.
    // The toggle alone must suppress the interceptor.
    FeatureToggleClient roundTripOff = new FeatureToggleClient(
        List.of(new FeatureToggleDefinition(HTTP_LOGGING_ROUND_TRIP_FEATURE_TOGGLE_KEY, false)));
    IntegrationLoggingConfig all = new IntegrationLoggingConfigAdapter(new IntegrationLoggingConfiguration(settings("httpLoggingType=2")));
    new HttpClientLoggingHandlerImpl(new LogbookHttpLoggingInterceptorFactory(new DefaultLogbookFactory()),
        new LogbookHttpLoggingConfigProducerImpl(all, roundTripOff)).addLoggingInterceptors(null, noInterceptors);

    // A number outside HttpRequestResponseLoggingType fails containsValue, and an empty file
    // leaves the key null. Both fall back to NONE.
    assertEquals(HttpRequestResponseLoggingType.NONE, new IntegrationLoggingConfiguration(settings("httpLoggingType=7")).getHttpLoggingType());
    assertEquals(HttpRequestResponseLoggingType.NONE, new IntegrationLoggingConfiguration(settings("")).getHttpLoggingType());
  }

  private Path settings(String text) throws Exception {
    // Rewrites the same file on each call. The settings object reads the file anew on every call,
    // so it sees the latest text.
    return Files.writeString(dir.resolve("settings.properties"), text);
  }

  private HttpGet get(String query) {
    return new HttpGet("http://127.0.0.1:" + server.getAddress().getPort() + "/" + query);
  }

  // sends the request through a client that the handler built, and returns what was logged, with no secret in it
  private static List<JsonNode> send(HttpClientLoggingHandler handler, ConnectedSystemData system, HttpGet request) throws Exception {
    // A fresh HttpClientBuilder on each call keeps interceptors from an earlier send out of this
    // client.
    AppianHttpClientBuilderLoggingWrapper builder = handler.addLoggingInterceptors(system,
        new AppianHttpClientBuilderLoggingWrapper(HttpClientBuilder.create()));
    List<JsonNode> logged = new ArrayList<>();
    // The capture is attached before the request is sent. The client is closed first and the
    // capture second.
    try (CapturedLog log = new CapturedLog(ALL_REQUEST_RESPONSE_LOGGER_NAME);
        CloseableHttpClient client = builder.getHttpClientBuilder().build()) {
      assertEquals("ok", EntityUtils.toString(client.execute(request).getEntity()));
      for (LoggingEvent event : log.events) {
        // Every secret in the requests and the server's response contains the text secret, so no
        // logged message may contain it. The message doubles as the failure text.
        assertFalse(event.getRenderedMessage().contains("secret"), event.getRenderedMessage());
        logged.add(new ObjectMapper().readTree(event.getRenderedMessage()));
      }
    }
    // Exactly two events are expected for each call, request then response. Callers read them as
    // index 0 and 1.
    assertEquals(2, logged.size());
    return logged;
  }
}
