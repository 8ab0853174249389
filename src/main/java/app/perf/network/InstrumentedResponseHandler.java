/*
 * Wraps an Apache ResponseHandler so that each response is recorded in an HttpMetric before the
 * wrapped handler reads it. handleResponse stamps the completion time and status code, adds
 * payload length and content type when the headers yield them, builds the metric, and then
 * delegates.
 */
package app.perf.network;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import perfmetrics.HttpMetric;

public final class InstrumentedResponseHandler implements ResponseHandler {

    public final ResponseHandler handler;

    public final Timer timer;
    public final HttpMetric metrics;

    public InstrumentedResponseHandler(ResponseHandler handler, Timer timer, HttpMetric metrics) {
        this.handler = handler;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public Object handleResponse(HttpResponse response) throws IOException {

        metrics.setResponseCompletedMicros(timer.a());

        metrics.setResponseCode(response.getStatusLine().getStatusCode());

        // A null result leaves payload size unset instead of recording zero.
        Long contentLength = HeaderParser.getContentLength(response);
        if (contentLength != null) {
            metrics.setResponsePayloadBytes(contentLength);
        }

        String contentType = HeaderParser.getContentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }

        // The metric is built before delegation, so it is complete even if the wrapped handler
        // throws.
        metrics.build();

        return handler.handleResponse(response);
    }
}
