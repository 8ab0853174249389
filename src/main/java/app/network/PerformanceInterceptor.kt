/*
 * Times each HTTP call with a Firebase Performance HttpMetric. For a sampled share of users it
 * also logs an analytics event with network type, endpoint, response time, payload size and status
 * code. The metric starts before the call proceeds and stops after the response arrives, recording
 * request size, response size and status code. The analytics step is skipped for the two listed
 * log paths and for requests whose body contains NETWORK_INFO_AFTER_API.
 */
package app.network

import app.config.AppPreferences
import app.extensions.parseInt
import app.models.AnalyticsEvent
import app.remoteconfig.RemoteConfig
import app.util.eventParamsOf
import app.util.logAnalyticsEvent
import app.util2.logWithTag
import com.lanletra.jobs.JobSeekerApplication
import com.google.firebase.perf.FirebasePerformance
import okio.Buffer
import okhttp3.Interceptor
import okhttp3.Response

class PerformanceInterceptor(private val performance : FirebasePerformance) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url.toUrl()
        val requestType = request.body
        // contentLength() can return -1 when the length is unknown. 0 is used only when there is
        // no body at all.
        val size = requestType?.contentLength() ?: 0L
        val metric = performance.newHttpMetric(requestUrl, request.method)
        metric.setRequestPayloadSize(size)
        metric.start()
        val response = chain.proceed(request)
        val responseCode = response.code
        val responseTypeSize = response.body?.contentLength() ?: 0L
        // Milliseconds from sending the request to receiving the response headers, taken from
        // OkHttp's timestamps.
        var timetaken = (response.receivedResponseAtMillis - response.sentRequestAtMillis)
        val buffer = Buffer()
        // It is the request body that is written into the buffer, so responseBody holds the
        // request's text and the skip check below looks at what was sent.
        requestType?.writeTo(buffer)
        val responseBody = buffer.readUtf8()

        if (!responseBody.contains("NETWORK_INFO_AFTER_API") && !arrayOf(
                "/logs/log-events", "/jobs/log-job-impression"
            ).contains(requestUrl.path)
        ) {
            logWithTag(
                "$timetaken" + "ms url path$responseBody" + " network_type " +
                        AppPreferences.getPreferences().getString("user_device_network_type","NOT_AVAILABLE"),
                "timeAPITaken"
            )

            val userIdInt = AppPreferences.getUserId()?.parseInt()
            if (userIdInt != 0 && userIdInt != null) {
                // mod keeps the result in 0..99 even for negative ids: 12345 gives 45 and -7 gives
                // 93. With a remote value of 50, users whose result is 0 to 49 are logged.
                val userIdMod = userIdInt.mod(100)   // last two digits of user id
                val percentage =
                    RemoteConfig.preferences.getLong(RemoteConfig.abNetworkType.first, RemoteConfig.abNetworkType.second)
                if (userIdMod < percentage) {
                    JobSeekerApplication.appContext?.let { context ->
                        val params = eventParamsOf(
                            "network_type" to AppPreferences.getPreferences().getString("user_device_network_type", "NOT_AVAILABLE"),
                            "end_point" to requestUrl.path,
                            "api_response_time" to timetaken,
                            "api_response_payload_size" to responseTypeSize,
                            "server_code" to responseCode
                        )
                        context.logAnalyticsEvent(AnalyticsEvent.NETWORK_INFO_AFTER_API, params, false, false)
                    }
                }
            }
        }
        metric.setHttpResponseCode(responseCode)
        // Response size is read again here for the metric and can also be -1 when the length is
        // unknown.
        metric.setResponsePayloadSize(response.body?.contentLength() ?: 0L)
        metric.stop()
        return response
    }
}
