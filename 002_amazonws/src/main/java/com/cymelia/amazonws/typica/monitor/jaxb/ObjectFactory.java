/*
 * Registers the monitoring binding classes of this package with JAXB, which reads this
 * @XmlRegistry class and takes the return type of each create-named method as a bound class. Each
 * method takes no arguments and returns a new, empty instance with no shared state, so calls can
 * come in any order.
 */
package com.cymelia.amazonws.typica.monitor.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Statistics createStatistics() {
        return new Statistics();
    }

    /**
     * Error resolves to this package's Error class, which shadows java.lang.Error; its nested
     * Detail type is built further down.
     */
    public Error createError() {
        return new Error();
    }

    public ErrorResponse createErrorResponse() {
        return new ErrorResponse();
    }

    public Dimensions createDimensions() {
        return new Dimensions();
    }

    public ResponseMetadata createResponseMetadata() {
        return new ResponseMetadata();
    }

    public Datapoints createDatapoints() {
        return new Datapoints();
    }

    public GetMetricStatistics createGetMetricStatistics() {
        return new GetMetricStatistics();
    }

    public Metric createMetric() {
        return new Metric();
    }

    public Datapoint createDatapoint() {
        return new Datapoint();
    }

    public ListMetrics createListMetrics() {
        return new ListMetrics();
    }

    /**
     * Detail is a static nested class of Error and is created without any Error instance.
     */
    public Error.Detail createErrorDetail() {
        return new Error.Detail();
    }

    public Metrics createMetrics() {
        return new Metrics();
    }

    public ListMetricsResponse createListMetricsResponse() {
        return new ListMetricsResponse();
    }

    public GetMetricStatisticsResult createGetMetricStatisticsResult() {
        return new GetMetricStatisticsResult();
    }

    public Dimension createDimension() {
        return new Dimension();
    }

    public ListMetricsResult createListMetricsResult() {
        return new ListMetricsResult();
    }

    public GetMetricStatisticsResponse createGetMetricStatisticsResponse() {
        return new GetMetricStatisticsResponse();
    }

}
