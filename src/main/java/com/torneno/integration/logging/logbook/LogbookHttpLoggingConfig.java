/*
 * Mutable holder for the settings used to build Logbook HTTP logging: the logging type, a request
 * predicate and the Logbook filters, correlation id, strategy and sink. A
 * LogbookHttpLoggingConfigProducer fills it from connected system data, and
 * HttpLoggingInterceptorFactory receives it when creating a request interceptor. Every field
 * starts null and the setters accept any value, so consumers must handle unset fields.
 */
package com.torneno.integration.logging.logbook;

import com.torneno.integration.logging.HttpRequestResponseLoggingType;

import java.util.function.Predicate;

import org.zalando.logbook.BodyFilter;
import org.zalando.logbook.CorrelationId;
import org.zalando.logbook.HeaderFilter;
import org.zalando.logbook.HttpRequest;
import org.zalando.logbook.PathFilter;
import org.zalando.logbook.QueryFilter;
import org.zalando.logbook.RequestFilter;
import org.zalando.logbook.ResponseFilter;
import org.zalando.logbook.Sink;
import org.zalando.logbook.Strategy;

public class LogbookHttpLoggingConfig {

  private HttpRequestResponseLoggingType loggingType;

  /**
   * In Logbook, a request condition like this decides which requests are logged at all.
   */
  private Predicate<HttpRequest> predicate;

  /**
   * Supplies the identifier that links a logged request with its response.
   */
  private CorrelationId correlationId;

  private QueryFilter queryFilter;

  private PathFilter pathFilter;

  private HeaderFilter headerFilter;

  private BodyFilter bodyFilter;

  /**
   * Request and response filters transform the whole message, while the query, path, header and
   * body filters above each handle only their own part.
   */
  private RequestFilter requestFilter;

  private ResponseFilter responseFilter;

  /**
   * In Logbook, the strategy decides when requests and responses are written, and the sink decides
   * how and where.
   */
  private Strategy strategy;

  private Sink sink;

  public HttpRequestResponseLoggingType getLoggingType() {
    return loggingType;
  }

  public void setLoggingType(HttpRequestResponseLoggingType loggingType) {
    this.loggingType = loggingType;
  }

  public Predicate<HttpRequest> getPredicate() {
    return predicate;
  }

  public void setPredicate(Predicate<HttpRequest> predicate) {
    this.predicate = predicate;
  }

  public CorrelationId getCorrelationId() {
    return correlationId;
  }

  public void setCorrelationId(CorrelationId correlationId) {
    this.correlationId = correlationId;
  }

  public QueryFilter getQueryFilter() {
    return queryFilter;
  }

  public void setQueryFilter(QueryFilter queryFilter) {
    this.queryFilter = queryFilter;
  }

  public PathFilter getPathFilter() {
    return pathFilter;
  }

  public void setPathFilter(PathFilter pathFilter) {
    this.pathFilter = pathFilter;
  }

  public HeaderFilter getHeaderFilter() {
    return headerFilter;
  }

  public void setHeaderFilter(HeaderFilter headerFilter) {
    this.headerFilter = headerFilter;
  }

  public BodyFilter getBodyFilter() {
    return bodyFilter;
  }

  public void setBodyFilter(BodyFilter bodyFilter) {
    this.bodyFilter = bodyFilter;
  }

  public RequestFilter getRequestFilter() {
    return requestFilter;
  }

  public void setRequestFilter(RequestFilter requestFilter) {
    this.requestFilter = requestFilter;
  }

  public ResponseFilter getResponseFilter() {
    return responseFilter;
  }

  public void setResponseFilter(ResponseFilter responseFilter) {
    this.responseFilter = responseFilter;
  }

  public Strategy getStrategy() {
    return strategy;
  }

  public void setStrategy(Strategy strategy) {
    this.strategy = strategy;
  }

  public Sink getSink() {
    return sink;
  }

  public void setSink(Sink sink) {
    this.sink = sink;
  }
}
