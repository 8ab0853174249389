// Stands in for Firebase Performance Monitoring's network wrappers (com.google.firebase:firebase-perf).
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    /** Nothing is measured here, so the connection is handed back as it is. */
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
