// Stands in for Firebase Performance Monitoring's session manager (com.google.firebase:firebase-perf).
package com.google.firebase.perf.session

class SessionManager private constructor() {
    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
