/*
 * Robolectric tests of push handling. The host delivers data maps as incoming push messages, and
 * Robolectric's shadow NotificationManager shows what the app posted. The message's
 * notification_id becomes the notification's id, and its title and body become the notification's
 * title and text. The content intent opens the screen for that id inside the dashboard. The token
 * test polls the server with a deadline rather than relying on settle.
 */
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
    /**
     * The shadow records posted notifications, so they can be read back by id and counted.
     */
    private val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stop() = host.stop()

    @Test
    fun aPushMessageBecomesTheAppsNotificationAndOpensItsScreen() {
        host.signedIn()
        host.launch()
        // The id is sent as the string "730" and read back below as the int 730.
        host.deliverPush(mapOf("notification_id" to "730", "title" to "Complete your profile", "body" to "Add your experience"))

        val notification = notifications.getNotification(730)
        assertEquals("Complete your profile", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Add your experience", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // Sending the PendingIntent does what a tap on the notification would, and settle lets the
        // screen open.
        notification.contentIntent.send()
        host.settle()
        assertEquals(DashboardActivity::class.java, host.current.javaClass)
        // describe() is also passed as the message, so a failure prints the screen.
        assertTrue(host.describe(), host.describe().contains("ProfileFragment"))
    }

    @Test
    fun aReadyForInterviewPushOpensTheAppliesTab() {
        host.signedIn()
        host.launch()
        host.deliverPush(mapOf("notification_id" to "703", "title" to "Ready for your interview?"))

        val notification = notifications.getNotification(703)
        // A push without a body shows none, not the word "null".
        assertTrue(notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).isNullOrEmpty())
        notification.contentIntent.send()
        host.settle()
        assertTrue(host.describe(), host.describe().contains("ResponsesFragment"))
    }

    @Test
    fun anUninstallTrackingPushShowsNothing() {
        host.signedIn()
        host.launch()
        // A message marked for uninstall tracking posts no notification: the count stays 0.
        host.deliverPush(mapOf("af-uinstall-tracking" to "true"))
        assertEquals(0, notifications.size())
    }

    @Test
    fun aNewTokenReachesTheServer() {
        val userId = host.signedIn()
        host.launch()
        // A rotated token is sent as well as the first one.
        for (token in listOf("token-1", "token-2")) {
            host.newPushToken(token)
            // Polls every 50 ms for up to 5 seconds; afterwards single() fails if the token never
            // arrived or arrived more than once.
            val deadline = System.currentTimeMillis() + 5000
            while (host.server.devices.values.none { it["fcm_token"] == token } && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
            }
            val device = host.server.devices.values.single { it["fcm_token"] == token }
            // The device record ties the token to the signed-in user's id.
            assertEquals(userId, device["user_id"])
        }
    }
}
