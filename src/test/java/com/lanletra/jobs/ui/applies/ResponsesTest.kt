package com.lanletra.jobs.ui.applies

import android.view.View
import app.config.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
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
        connection.setRequestProperty("authorization", AppPreferences.getPreferences().getString("authorization", null))
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("job_id=${URLEncoder.encode(jobId, "UTF-8")}&is_special_apply=false".toByteArray()) }
        assertEquals(200, connection.responseCode)
        connection.disconnect()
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
        assertEquals(2, badge?.number)
        assertTrue(badge!!.isVisible)
        openAppliesTab()
        assertEquals(0, host.server.responses.unreadCount(userId))
        assertFalse(bottomNav().getBadge(R.id.applies)!!.isVisible)
    }

    @Test
    fun theAnswerOnARecruitersCallReachesTheServer() {
        val userId = host.signedIn()
        val cook = job("Cook", "Tandoor")
        apply(cook)
        host.server.responses.respond(userId, cook, "CALLED", nudge = "hr_called")
        host.launch()
        openAppliesTab()
        assertTrue(host.describe().contains("Did the recruiter call you?"))
        host.current.findViewById<View>(R.id.feedbackYes).performClick()
        host.settle()
        val answers = host.server.responses.userFeedback(userId, cook)
        assertEquals(1, answers.size)
        assertEquals(true, answers[0]["action_type"])
        assertEquals("hr_called", answers[0]["type"])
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
    }
}
