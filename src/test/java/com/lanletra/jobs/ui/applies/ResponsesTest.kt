/*
 * Tests the dashboard's applies tab. Applications are posted straight over HTTP, the server
 * records statuses, notes or nudges for them, and then the app launches and the tab is opened from
 * the bottom navigation. The checks cover the rows, the status tabs, the unread badge, the answer
 * to a recruiter-call nudge and the empty state. The helpers find views by exact text, climb to a
 * row's card and pick a tab by its label.
 */
package com.lanletra.jobs.ui.applies

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class ResponsesTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    private fun job(title: String, company: String) =
        host.server.jobs.add(mapOf("job_title" to title, "company" to mapOf("name" to company), "job_type" to "Full time"))

    /** Applies to [jobId] as the app posts an application: jobs/v4/apply with the user's session. */
    private fun apply(jobId: String) {
        val connection = URL(host.server.baseUrl.trimEnd('/') + "/jobs/v4/apply").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The header comes from AppPreferences, so apply works only after host.signedIn().
        connection.setRequestProperty("authorization", AppPreferences.getPreferences().getString("authorization", null))
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The job id is URL-encoded for the form body. use closes the stream before responseCode
        // is read.
        connection.outputStream.use { it.write("job_id=${URLEncoder.encode(jobId, "UTF-8")}&is_special_apply=false".toByteArray()) }
        // Any status other than 200 fails the test at this setup step, not later on screen.
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    /**
     * Searches the current window depth first for a shown TextView whose whole text equals text. A
     * partial match does not count.
     */
    private fun viewWithText(text: String, view: View = host.current.window.decorView): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(text, view.getChildAt(i))?.let { return it }
        return null
    }

    /** The row (its whole card, which takes the taps) that [view] stands in. */
    private fun rowOf(view: View): View = if (view.id == R.id.container) view else rowOf(view.parent as View)

    private fun tab(label: String): View {
        val tabs = host.current.findViewById<TabLayout>(R.id.tabLayout)
        // first throws NoSuchElementException when no tab has exactly this label.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == label }.view
    }

    private fun bottomNav() = host.current.findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    private fun openAppliesTab() {
        bottomNav().findViewById<View>(R.id.applies).performClick()
        host.settle()
    }

    @Test
    fun theAppliesTabListsTheUsersApplicationsWithTheirStatus() {
        val userId = host.signedIn()
        val driver = job("Delivery driver", "Swift")
        val cook = job("Cook", "Tandoor")
        apply(driver)
        apply(cook)
        // Only the Cook application gets a response, so the driver application stays APPLIED for
        // the tab check below.
        host.server.responses.respond(userId, cook, "SHORTLISTED", "Come for an interview on Monday")
        host.launch()
        openAppliesTab()
        val screen = host.describe()
        assertTrue(screen, screen.contains("ResponsesFragment"))
        assertTrue(screen, screen.contains("Delivery driver"))
        assertTrue(screen, screen.contains("Swift"))
        assertTrue(screen, screen.contains("APPLIED"))
        assertTrue(screen, screen.contains("Cook"))
        assertTrue(screen, screen.contains("SHORTLISTED"))
        assertTrue(screen, screen.contains("Come for an interview on Monday"))
        // A status tab shows the applications of that status only.
        tab("APPLIED").performClick()
        host.settle()
        val applied = host.describe()
        assertTrue(applied, applied.contains("Delivery driver"))
        // The note belongs to the SHORTLISTED Cook row, so its absence shows the tab filters by
        // status.
        assertFalse(applied, applied.contains("Come for an interview on Monday"))
        // Switches back to All so the Cook row is on screen for the tap below.
        tab("All").performClick()
        host.settle()
        // A row opens its job.
        rowOf(viewWithText("Cook")!!).performClick()
        host.settle()
        val details = host.describe()
        assertTrue(details, details.contains("JobDetailsFragment"))
        assertTrue(details, details.contains("Tandoor"))
    }

    @Test
    fun theUnreadCountFallsOnceTheTabIsSeen() {
        val userId = host.signedIn()
        val driver = job("Delivery driver", "Swift")
        val cook = job("Cook", "Tandoor")
        apply(driver)
        apply(cook)
        host.server.responses.respond(userId, driver, "SHORTLISTED")
        host.server.responses.respond(userId, cook, "REJECTED")
        host.launch()
        val badge = bottomNav().getBadge(R.id.applies)
        // The two applications with responses give a badge of 2.
        assertEquals(2, badge?.number)
        assertTrue(badge!!.isVisible)
        openAppliesTab()
        // Opening the tab alone must mark the responses read on the server, which brings the
        // unread count to 0.
        assertEquals(0, host.server.responses.unreadCount(userId))
        assertFalse(bottomNav().getBadge(R.id.applies)!!.isVisible)
    }

    @Test
    fun theAnswerOnARecruitersCallReachesTheServer() {
        val userId = host.signedIn()
        val cook = job("Cook", "Tandoor")
        apply(cook)
        // The hr_called nudge is what the yes answer below reports back as its type.
        host.server.responses.respond(userId, cook, "CALLED", nudge = "hr_called")
        host.launch()
        openAppliesTab()
        assertTrue(host.describe().contains("Did the recruiter call you?"))
        host.current.findViewById<View>(R.id.feedbackYes).performClick()
        host.settle()
        val answers = host.server.responses.userFeedback(userId, cook)
        assertEquals(1, answers.size)
        // An action_type of true records the yes answer.
        assertEquals(true, answers[0]["action_type"])
        assertEquals("hr_called", answers[0]["type"])
        // Once answered, the question leaves the screen.
        assertFalse(host.describe().contains("Did the recruiter call you?"))
    }

    @Test
    fun aUserWithNoApplicationsSeesTheEmptyState() {
        host.signedIn()
        host.launch()
        openAppliesTab()
        val screen = host.describe()
        assertTrue(screen, screen.contains("ResponsesFragment"))
        assertTrue(screen, screen.contains("You have not applied to any job yet"))
        // Its button leads to the jobs on the home tab.
        host.current.findViewById<View>(R.id.findJobs).performClick()
        host.settle()
        val home = host.describe()
        assertTrue(home, home.contains("HomeFragment"))
    }
}
