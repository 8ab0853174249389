/*
 * Launches the app against the server that AppHost starts, and checks where the start routing
 * sends the user: to LoginActivity when there is no session, and to DashboardActivity showing
 * HomeFragment after signedIn.
 */
package com.lanletra.jobs

import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    @Test
    fun aNewUserIsRoutedToSignIn() {
        assertEquals(LoginActivity::class.java, host.launch().javaClass)
    }

    @Test
    fun aSignedInUserIsRoutedToTheDashboard() {
        // Must run before launch, because the route is picked when the app starts.
        host.signedIn()
        val screen = host.launch()
        assertEquals(DashboardActivity::class.java, screen.javaClass)
        assertTrue(host.describe().contains("HomeFragment"))
    }
}
