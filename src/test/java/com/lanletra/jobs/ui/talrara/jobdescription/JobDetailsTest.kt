package com.lanletra.jobs.ui.talrara.jobdescription

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class JobDetailsTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** A signed-in user whose home screen offers [job] as the job of the day; returns its id. */
    private fun jobOfTheDay(job: Map<String, Any?>): String {
        val userId = host.signedIn()
        val jobId = host.server.jobs.add(job)
        host.server.addDashboardTask(
            userId,
            mapOf("task_id" to "7", "type" to "job_of_the_day", "task_type" to "job_of_the_day",
                "header" to "Job of the day", "cta" to "See the job", "data" to host.server.jobs.get(jobId))
        )
        return jobId
    }

    private fun <T : View> firstOf(type: Class<T>, view: View): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(type, view.getChildAt(i))?.let { return it }
        return null
    }

    /** The screen's sheets and dialogs of the app's fragments. */
    private fun sheets(): List<DialogFragment> = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
        .filterIsInstance<DialogFragment>()

    /** The view on screen, or on a sheet over it, that shows [text]. */
    private fun viewWithText(text: String): View? =
        (listOf(host.current.window.decorView) + sheets().mapNotNull { it.dialog?.window?.decorView })
            .firstNotNullOfOrNull { viewWithText(text, it) }

    private fun viewWithText(text: String, view: View): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(text, view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The user's pull on the home list: the home screen keeps the dashboard that an earlier start
     * loaded in the same process, and loads it again on a pull.
     */
    private fun pullToRefresh() {
        val layout = firstOf(SwipeRefreshLayout::class.java, host.current.window.decorView)!!
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
    }

    /** From the start, taps the home screen's job of the day; [meanwhile] runs before the tap. */
    private fun openJobOfTheDay(meanwhile: () -> Unit = {}) {
        host.launch()
        pullToRefresh()
        meanwhile()
        val task = viewWithText("See the job")
        assertTrue(host.describe(), task != null)
        task!!.performClick()
        host.settle()
    }

    @Test
    fun aJobOpensFromTheHomeScreenWithTheServersTitleCompanyAndSalary() {
        val jobId = jobOfTheDay(mapOf("job_title" to "Delivery Executive", "company" to mapOf("name" to "Quick Foods"), "salary" to "15,000"))
        // What the server holds when the job opens is what the screen shows, not the home screen's copy.
        openJobOfTheDay { host.server.jobs.get(jobId)!!["salary"] = "18,000" }
        val screen = host.describe()
        assertTrue(screen, screen.contains("JobDetailsFragment") && !screen.contains("HomeFragment"))
        assertTrue(screen, screen.contains("Delivery Executive"))
        assertTrue(screen, screen.contains("Quick Foods"))
        assertTrue(screen, screen.contains("18,000"))
        // Once the job is in, the bottom bar's apply button takes a tap.
        assertTrue(host.current.findViewById<View>(R.id.apply_button).isEnabled)
    }

    @Test
    fun callingTheHrLeavesTheAppToDialAndTheCallFeedbackReachesTheServer() {
        val jobId = jobOfTheDay(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tasty Inn"), "salary" to "12,000"))
        host.server.jobDetails.setHrPhone(jobId, "9123456780")
        host.server.jobDetails.setCallFeedbackOptions(listOf(1 to "HR picked up", 2 to "HR did not pick up"))
        host.grant(Manifest.permission.CALL_PHONE)
        openJobOfTheDay()

        host.current.findViewById<View>(R.id.call_button).performClick()
        host.settle()
        val dial = host.outside!!
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:9123456780", dial.data.toString())

        // Back from the dialer, the screen asks how the call went.
        host.comeBack()
        viewWithText("HR did not pick up")!!.performClick()
        viewOf<EditText>(R.id.call_feedback_text).setText("Phone was off")
        viewOf<View>(R.id.call_feedback_submit).performClick()
        host.settle()
        val feedback = host.server.jobDetails.callFeedback().single()
        assertEquals(Triple(jobId, "Phone was off", listOf(2)), Triple(feedback.jobId, feedback.text, feedback.optionIds))
    }

    @Test
    fun aReportFromTheJobsReportCardReachesTheServer() {
        val jobId = jobOfTheDay(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tasty Inn"), "show_report" to true))
        host.server.jobDetails.setCallFeedbackOptions(listOf(3 to "Asked for money"))
        openJobOfTheDay()
        val list = host.current.findViewById<RecyclerView>(R.id.job_details_rv)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.settle()

        viewWithText("Report this job")!!.performClick()
        host.settle()
        viewWithText("Asked for money")!!.performClick()
        viewOf<View>(R.id.call_feedback_report).performClick()
        host.settle()
        val report = host.server.jobSearch.reports().single()
        assertEquals(jobId to listOf("3"), report.jobId to report.reasonIds)
    }

    @Test
    fun aJobThatTheServerDoesNotHoldShowsTheServersError() {
        val userId = host.signedIn()
        host.server.addDashboardTask(
            userId,
            mapOf("task_id" to "8", "type" to "job_of_the_day", "task_type" to "job_of_the_day",
                "cta" to "See the job", "data" to mapOf("id" to "404", "job_title" to "Closed job"))
        )
        openJobOfTheDay()
        assertEquals("Job not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /** The view [id] on the sheet that is open. */
    private fun <T : View> viewOf(id: Int): T = sheets().firstNotNullOf { it.dialog?.findViewById<T>(id) }

    @Test
    fun theShareIconHandsTheServersLinkToTheHostsChooser() {
        jobOfTheDay(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tasty Inn")))
        // No contacts-sync variant is stored on the device: the share icon follows the default.
        openJobOfTheDay()

        host.current.findViewById<View>(R.id.share_jd).performClick()
        host.settle()
        val chooser = host.outside!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(host.server.jobDetails.sharedLinks().single(), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
