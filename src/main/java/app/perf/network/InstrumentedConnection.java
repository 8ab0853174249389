/*
 * Wraps an HttpURLConnection and mirrors its calls while recording timing, method, status code,
 * content type and payload size into one shared HttpMetric. requestStartMicros and
 * responseStartMicros start at -1 and are each set once, by the first call that needs them, so
 * later calls keep the earliest time. Reading methods call recordRequestMethod first and then
 * query the connection. Non-null streams come back wrapped with the same metric and timer. Where a
 * connection call sits in a try block, an IOException passes the timer and metric to a helper and
 * is then rethrown unchanged; getErrorStream instead logs and carries on.
 */
package app.perf.network;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.proto.PerfAttributes;
import perflogging.Logger2;
import perfmetrics.HttpMetric;

public final class InstrumentedConnection {
    public static final Logger2 logger = Logger2.getInstance();

    public final HttpURLConnection connection;

    public final Timer timer;
    public final HttpMetric metrics;

    /**
     * A value of -1 means not yet recorded. Only the first getResponseCode or getResponseMessage
     * call sets it, from the timer.
     */
    public long responseStartMicros = -1;

    /**
     * A value of -1 means not yet started. Whichever of connect or recordRequestMethod runs first
     * sets it, and later calls leave it unchanged.
     */
    public long requestStartMicros = -1;

    public InstrumentedConnection(final HttpURLConnection con, Timer timer, HttpMetric metrics) {
        this.connection = con;
        this.metrics = metrics;
        this.timer = timer;

        // The URL is recorded at construction, so the metric has it even if no other method is
        // ever called.
        metrics.setUrl(connection.getURL().toString());
    }

    public void connect() throws IOException {
        if (requestStartMicros == -1) {
            timer.c();
            long startTime = timer.a;
            requestStartMicros = startTime;
            metrics.setRequestStartMicros(startTime);
        }

        // Only a failed connect is reported to the helper; a successful one adds nothing beyond
        // the start time.
        try {
            connection.connect();
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(timer, metrics, metrics);
            throw e;
        }
    }

    public InputStream getErrorStream() {
        final HttpURLConnection con = connection;
        final HttpMetric metrics = this.metrics;

        recordRequestMethod();

        // A failure to read the status code is only logged, so the error stream is still returned
        // and the metric may lack a response code.
        try {
            int responseCode = con.getResponseCode();
            metrics.setResponseCode(responseCode);
        } catch (IOException e) {
            logger.log("IOException thrown trying to obtain the response code");
        }

        InputStream errorStream = con.getErrorStream();
        // A null error stream is returned unwrapped, so callers still see null.
        return (errorStream != null)
                ? new InstrumentedInputStream(errorStream, metrics, timer) : errorStream;
    }

    public InputStream getInputStream() throws IOException {
        final Timer _timer = timer;
        recordRequestMethod();
        final HttpURLConnection con = connection;
        final HttpMetric metrics = this.metrics;

        // This call sits outside the try block, so an IOException while reading the status code
        // propagates without reaching the helper below.
        int responseCode = con.getResponseCode();

        metrics.setResponseCode(responseCode);

        metrics.setContentType(con.getContentType());

        try {
            InputStream stream = con.getInputStream();
            // A null stream passes through unchanged; a non-null one is wrapped with this
            // request's metric and timer.
            return (stream != null) ?
                    new InstrumentedInputStream(stream, metrics, _timer) : stream;
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(_timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * recordRequestMethod is not called here, so writing a body before any read leaves
     * requestStartMicros at -1 unless connect ran first.
     */
    public OutputStream getOutputStream() throws IOException {
        final Timer _timer = timer;
        final HttpMetric _metrics = metrics;

        try {
            OutputStream stream = connection.getOutputStream();
            return (stream != null) ?
                    new InstrumentedOutputStream(stream, _metrics, _timer) : stream;
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(_timer, _metrics, _metrics);
            throw e;
        }
    }

    public int getResponseCode() throws IOException {
        recordRequestMethod();

        // The response start is stamped only by the first call to getResponseCode or
        // getResponseMessage. getInputStream and getContent call the connection directly and do
        // not set it.
        if (responseStartMicros == -1) {
            long now = timer.a();

            responseStartMicros = now;
            // The start time is written straight into the builder's PerfAttributes message rather
            // than through an HttpMetric setter.
            metrics.builder.m();
            PerfAttributes.setResponseStartMicros((PerfAttributes) metrics.builder.b, now);
        }

        try {
            int i = connection.getResponseCode();
            metrics.setResponseCode(i);
            return i;
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(timer, metrics, metrics);
            throw e;
        }
    }

    public String getResponseMessage() throws IOException {
        final HttpURLConnection _con = connection;
        recordRequestMethod();

        if (responseStartMicros == -1) {
            long now = timer.a();

            responseStartMicros = now;
            metrics.builder.m();
            PerfAttributes.setResponseStartMicros((PerfAttributes) metrics.builder.b, now);
        }

        try {
            String str = _con.getResponseMessage();
            // The status code is read right after the message, so a failure in either call lands
            // in the same catch.
            metrics.setResponseCode(_con.getResponseCode());
            return str;
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(timer, metrics, metrics);
            throw e;
        }
    }

    public Object getContent() throws IOException {
        final Timer _timer = timer;
        recordRequestMethod();
        final HttpURLConnection con = connection;
        final HttpMetric metrics = this.metrics;

        int responseCode = con.getResponseCode();
        metrics.setResponseCode(responseCode);

        try {
            Object obj = con.getContent();

            // An InputStream result is wrapped and left open, so no completion time is set here.
            // Any other object counts as fully received: for example, a String with Content-Length
            // 512 records 512 bytes, a completion time, and builds the metric at once.
            if (obj instanceof InputStream) {
                metrics.setContentType(con.getContentType());
                return new InstrumentedInputStream((InputStream) obj, metrics, _timer);
            } else {
                metrics.setContentType(con.getContentType());
                metrics.setResponsePayloadBytes(con.getContentLength());
                metrics.setResponseCompletedMicros(_timer.a());
                metrics.build();
                return obj;
            }
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(_timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Follows the same flow as getContent but passes the requested classes on to
     * getContent(Class[]).
     */
    public Object getContentWithTypes(Class[] classArr) throws IOException {
        final Timer _timer = timer;
        recordRequestMethod();
        final HttpURLConnection con = connection;
        final HttpMetric metrics = this.metrics;

        int responseCode = con.getResponseCode();
        metrics.setResponseCode(responseCode);

        try {
            Object content = con.getContent(classArr);

            if (content instanceof InputStream) {
                metrics.setContentType(con.getContentType());
                return new InstrumentedInputStream((InputStream) content, metrics, _timer);
            } else {
                metrics.setContentType(con.getContentType());
                metrics.setResponsePayloadBytes(con.getContentLength());
                metrics.setResponseCompletedMicros(_timer.a());
                metrics.build();
                return content;
            }
        } catch (IOException e) {
            com.appsflyer.internal.a_2.w(_timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Besides the method, this sets requestStartMicros when it is still -1, the same way connect
     * does. The method comes from the connection, with a fallback: for example, a null
     * getRequestMethod with doOutput true records POST, and with doOutput false records GET.
     */
    public void recordRequestMethod() {
        if (requestStartMicros == -1) {
            timer.c();

            long startTime = timer.a;
            requestStartMicros = startTime;
            metrics.setRequestStartMicros(startTime);
        }

        String requestMethod = connection.getRequestMethod();
        if (requestMethod != null) {
            metrics.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }

    @Override
    public boolean equals(Object obj) {
        // obj is compared with the wrapped connection itself, so a wrapper equals its own
        // HttpURLConnection. hashCode and toString match that connection as well.
        return connection.equals(obj);
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    @Override
    public String toString() {
        return connection.toString();
    }
}
