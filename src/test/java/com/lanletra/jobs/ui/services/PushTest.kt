package com.lanletra.jobs.ui.services

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val host = AppHost().startServer()
    private val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stop() = host.stop()

    @Test
    fun aPushMessageBecomesTheAppsNotificationAndOpensItsScreen() {
        host.signedIn()
        host.launch()
        host.deliverPush(mapOf("notification_id" to "730", "title" to "Complete your profile", "body" to "Add your experience"))

        val notification = notifications.getNotification(730)
        assertEquals("Complete your profile", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Add your experience", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        host.settle()
        assertEquals(DashboardActivity::class.java, host.current.javaClass)
        assertTrue(host.describe(), host.describe().contains("ProfileFragment"))
    }

    @Test
    fun anUninstallTrackingPushShowsNothing() {
        host.signedIn()
        host.launch()
        host.deliverPush(mapOf("af-uinstall-tracking" to "true"))
        assertEquals(0, notifications.size())
    }

    @Test
    fun aNewTokenReachesTheServer() {
        val userId = host.signedIn()
        host.launch()
        host.newPushToken("token-1")
        val deadline = System.currentTimeMillis() + 5000
        while (host.server.devices.values.none { it["fcm_token"] == "token-1" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val device = host.server.devices.values.single { it["fcm_token"] == "token-1" }
        assertEquals(userId, device["user_id"])
    }
}
