// Stands in for Firebase Performance Monitoring's remote config manager (com.google.firebase:firebase-perf).
package com.google.firebase.perf.config

class RemoteConfigManager private constructor() {
    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic
        fun getInstance(): RemoteConfigManager = instance
    }
}
