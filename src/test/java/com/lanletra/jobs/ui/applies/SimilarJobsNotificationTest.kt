/*
 * Reaches the similar-jobs screen the way a user does. A recruiter_viewed notification for a
 * warehouse job is stored for the user, then the bell opens the list and that row is tapped.
 * Before that, the tests add other jobs to the server. They then check which jobs are listed, that
 * a row opens its details, and that scrolling raises the toolbar and hides its arrow.
 */
package com.lanletra.jobs.ui.applies

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimilarJobsNotificationTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Ignores isShown and returns true if view or any descendant has exactly this text.
     */
    private fun hasText(text: String, view: View): Boolean {
        if (view is TextView && view.text.toString() == text) return true
        return view is ViewGroup && (0 until view.childCount).any { hasText(text, view.getChildAt(it)) }
    }

    /** A signed-in user whose HR viewed their application to a warehouse job; the bell, then that notification. */
    private fun openFromTheViewedNotification(): String {
        val userId = host.signedIn()
        // The notification points at this job through job_id, and the similar list is expected to
        // leave it out.
        val jobId = host.server.jobs.add(mapOf("job_title" to "Warehouse helper", "company" to mapOf("name" to "Kaveri Logistics")))
        host.server.notifications.add(userId, mapOf(
            "notification_type" to "recruiter_viewed", "title" to "HR viewed your application", "is_today" to true,
            "notification_info" to mapOf("message" to "Kaveri Logistics saw your profile", "text" to "View", "job_id" to jobId)
        ))
        host.launch()
        host.current.findViewById<View>(R.id.notificationBellLayout).performClick()
        host.settle()
        val list = host.current.findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { hasText("HR viewed your application", it) }.performClick()
        host.settle()
        return jobId
    }

    @Test
    fun theViewedNotificationShowsTheServersSimilarJobs() {
        host.server.jobs.add(mapOf("job_title" to "Warehouse helper", "company" to mapOf("name" to "Sagar Stores")))
        host.server.jobs.add(mapOf("job_title" to "Delivery partner", "company" to mapOf("name" to "Swift Couriers")))
        openFromTheViewedNotification()
        val screen = host.describe()
        assertTrue(screen, screen.contains("SimilarJobsNotificationFragment"))
        assertTrue(screen, screen.contains("Sagar Stores"))
        // Kaveri Logistics owns only the viewed job, so its absence shows that job is not among
        // the similar ones.
        assertFalse(screen, screen.contains("Kaveri Logistics"))
        // Brings the second row into view before describe looks for its company.
        host.current.findViewById<RecyclerView>(R.id.rvJobs).scrollToPosition(1)
        host.settle()
        val below = host.describe()
        assertTrue(below, below.contains("Swift Couriers"))
    }

    @Test
    fun aSimilarJobTappedOpensItsDetails() {
        host.server.jobs.add(mapOf("job_title" to "Forklift operator", "company" to mapOf("name" to "Sagar Stores")))
        openFromTheViewedNotification()
        val jobs = host.current.findViewById<RecyclerView>(R.id.rvJobs)
        // Forklift operator is the only other job, so child 0 is its row.
        jobs.getChildAt(0).performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("JobDetailsFragment"))
        assertTrue(screen, screen.contains("Forklift operator"))
    }

    @Test
    fun scrollingTheListDownRaisesTheToolbarAndHidesItsArrow() {
        // Twelve extra rows make the list long enough to scroll by 2000 pixels.
        repeat(12) { host.server.jobs.add(mapOf("job_title" to "Packer $it", "company" to mapOf("name" to "Sagar Stores"))) }
        openFromTheViewedNotification()
        val jobs = host.current.findViewById<RecyclerView>(R.id.rvJobs)
        jobs.scrollBy(0, 2000)
        host.settle()
        // 4 is the elevation expected once the list has left the top.
        assertEquals(4f, host.current.findViewById<View>(R.id.toolbar).elevation)
        assertEquals(View.GONE, host.current.findViewById<View>(R.id.arrowToolbar).visibility)
    }
}
