// Stands in for Firebase Performance Monitoring's HTTP metric (com.google.firebase.perf.metrics).
package com.google.firebase.perf.metrics

/** One HTTP call's sizes, response code and timing, as the caller reports them. */
class HttpMetric(val url: String, val httpMethod: String) {
    private var requestPayloadSize: Long = 0L
    private var responsePayloadSize: Long = 0L
    private var httpResponseCode: Int = 0
    private var startMillis: Long = 0L
    private var stopMillis: Long = 0L

    fun setRequestPayloadSize(bytes: Long) {
        requestPayloadSize = bytes
    }

    fun setResponsePayloadSize(bytes: Long) {
        responsePayloadSize = bytes
    }

    fun setHttpResponseCode(code: Int) {
        httpResponseCode = code
    }

    fun start() {
        startMillis = System.currentTimeMillis()
    }

    fun stop() {
        stopMillis = System.currentTimeMillis()
    }
}
