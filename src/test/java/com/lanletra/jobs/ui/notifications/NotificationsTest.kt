/*
 * Robolectric tests for the notifications screen that the home screen's bell opens. notification()
 * builds the server's notification record, and each test adds records for a signed-in user before
 * launching. The tests check what the list shows, that the unread count falls on both the server
 * and the bell once the list is opened, and that a job notification opens its job.
 */
package com.lanletra.jobs.ui.notifications

import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.animation.ShakingBell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * is_today false puts an item under the Earlier heading; notification_info's id carries the
     * job id that a job notification opens.
     */
    private fun notification(type: String, title: String, message: String, today: Boolean = true, jobId: String? = null) = mapOf(
        "notification_type" to type, "title" to title, "is_today" to today,
        "notification_info" to mapOf("message" to message, "text" to "View", "id" to jobId)
    )

    @Test
    fun theBellOpensTheServersNotifications() {
        val userId = host.signedIn()
        host.server.notifications.add(userId, notification("welcome", "Welcome to lanletra", "Find jobs near you"))
        host.server.notifications.add(userId, notification("job", "New job for you", "Delivery partner in Pune", today = false))
        host.launch()
        host.current.findViewById<View>(R.id.notificationBellLayout).performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("NotificationsFragment"))
        assertTrue(screen, screen.contains("Welcome to lanletra"))
        assertTrue(screen, screen.contains("New job for you"))
        assertTrue(screen, screen.contains("Earlier"))
    }

    @Test
    fun shownNotificationsAreMarkedReadAndTheBellCountFalls() {
        val userId = host.signedIn()
        host.server.notifications.add(userId, notification("welcome", "Welcome to lanletra", "Find jobs near you"))
        host.server.notifications.add(userId, notification("job", "New job for you", "Delivery partner in Pune"))
        // Both new notifications start unread.
        assertEquals(2, host.server.notifications.unreadCount(userId))
        host.launch()
        // A lambda, so the bell is looked up again in whatever activity is current after
        // navigating back.
        val bell = { host.current.findViewById<ShakingBell>(R.id.shakeBell) }
        // The bell's count matches the server's unread count at launch.
        assertEquals(2, bell().count)
        host.current.findViewById<View>(R.id.notificationBellLayout).performClick()
        host.settle()
        host.settle()
        // Opening the list marked both notifications read on the server.
        assertEquals(0, host.server.notifications.unreadCount(userId))
        (host.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        // Back on home the bell shows the server's new count.
        assertEquals(0, bell().count)
    }

    @Test
    fun aJobNotificationOpensItsJob() {
        val userId = host.signedIn()
        val jobId = host.server.jobs.add(mapOf("job_title" to "Warehouse helper", "company" to mapOf("name" to "Kaveri Logistics")))
        host.server.notifications.add(userId, notification("job", "New job for you", "Warehouse helper in Pune", jobId = jobId))
        host.launch()
        host.current.findViewById<View>(R.id.notificationBellLayout).performClick()
        host.settle()
        val list = host.current.findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.titleTV) != null }.performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("JobDetailsFragment"))
        assertTrue(screen, screen.contains("Warehouse helper"))
    }
}
