/*
 * Wraps an HTTP client Callback so that the outcome of each asynchronous call is recorded in an
 * HttpMetric before the wrapped callback hears of it. The constructor fixes the method and the
 * request start time. onFailure copies the URL and method from the call's request and hands the
 * timer and metric to a helper. onResponse takes a completion time from the timer and passes it,
 * with the response, metric and start time, to the client helper. On both paths the wrapped
 * callback runs last.
 */
package app.perf.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import httpcall.RealCall;
import httpclient.Call;
import httpclient.Callback;
import httpclient.HttpUrl;
import httpclient.Request;
import httpclient.Response2;

import perfmetrics.HttpMetric;
import perftransport.HttpMethod;

public final class InstrumentedCallback implements Callback {
    public final Callback callback;
    public final HttpMetric metrics;
    public final long requestStartMicros;
    public final Timer timer;

    public InstrumentedCallback(Callback callback, HttpMethod method, Timer timer, long requestStartMicros) {
        this.callback = callback;
        this.metrics = new HttpMetric(method);
        this.requestStartMicros = requestStartMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // The cast requires the Call to be a RealCall; any other Call type throws
        // ClassCastException before the wrapped callback is reached.
        Request request = ((RealCall) call).request;
        if (request != null) {
            HttpUrl httpUrl = request.url;
            if (httpUrl != null) {
                this.metrics.setUrl(httpUrl.url().toString());
            }
            String method = request.method;
            if (method != null) {
                this.metrics.setHttpMethod(method);
            }
        }
        // The start time given at construction is set on both paths, so failed calls carry it too.
        this.metrics.setRequestStartMicros(this.requestStartMicros);
        com.appsflyer.internal.a_2.w(this.timer, this.metrics, this.metrics);
        this.callback.onFailure(call, iOException);
    }

    @Override
    public final void onResponse(Call call, Response2 response) {
        // The completion time is read before the helper call and handed to it alongside
        // requestStartMicros.
        long responseCompletedMicros = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.requestStartMicros, responseCompletedMicros);
        this.callback.onResponse(call, response);
    }
}
