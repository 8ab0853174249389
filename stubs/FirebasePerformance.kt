// Stands in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry serves.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.HttpMetric
import java.net.URL

/** The app's one performance monitor; its metrics are kept on the device and sent nowhere. */
class FirebasePerformance private constructor() {
    /** A metric for one HTTP call to [url] with [httpMethod]. */
    fun newHttpMetric(url: URL, httpMethod: String): HttpMetric = HttpMetric(url.toString(), httpMethod)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
