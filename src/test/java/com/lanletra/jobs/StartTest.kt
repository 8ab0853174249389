package com.lanletra.jobs

import androidx.core.content.edit
import app.config.AppPreferences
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
        // The session as the sign-in saves it (LoginFragmentHandler), for a returning user.
        val (userId, token) = host.server.signedInUser("9876543210", "Asha")
        AppPreferences.getPreferences().edit { putString("authorization", token) }
        AppPreferences.getPreferences().edit { putString("user_id", userId.toString()) }
        AppPreferences.setCheckpointKey("DASHBOARD")
        val screen = host.launch()
        assertEquals(DashboardActivity::class.java, screen.javaClass)
        assertTrue(host.describe().contains("HomeFragment"))
    }
}
