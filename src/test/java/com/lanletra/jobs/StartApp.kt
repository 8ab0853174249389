package com.lanletra.jobs

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see the README): `mvn -B test -Dtest=StartApp`. It starts the backend
 * stand-in, launches the app and prints the screen that it reaches. The normal test run leaves it
 * out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val host = AppHost().startServer()
        try {
            println("Backend stand-in at ${host.server.baseUrl}")
            host.launch()
            println(host.describe())
        } finally {
            host.stop()
        }
    }
}
