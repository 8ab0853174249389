/*
 * Walks the apply flow through the real screens. The server gets a job-of-the-day task, the test
 * fires the home list's refresh, taps the task's call to action, and then taps apply on the job's
 * details. The tests check the stored application, the post-application page and its similar jobs,
 * and a repeat application that is refused in a dialog. host.settle() follows each tap so the
 * requests and navigation finish before the next step.
 */
package com.lanletra.jobs.ui.applies

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
class ApplyTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** A signed-in user whose home screen offers [job] as the job of the day; returns (user, job) ids. */
    private fun jobOfTheDay(job: Map<String, Any?>): Pair<Int, String> {
        val userId = host.signedIn()
        // jobs.add returns the new id, which is used both for the task's data and for checking the
        // stored applications.
        val jobId = host.server.jobs.add(job)
        host.server.addDashboardTask(
            userId,
            mapOf("task_id" to "7", "type" to "job_of_the_day", "task_type" to "job_of_the_day",
                "header" to "Job of the day", "cta" to "See the job", "data" to host.server.jobs.get(jobId))
        )
        return userId to jobId
    }

    /**
     * Searches depth first for the first shown view of the class. A hidden match is skipped, but
     * its children are still searched.
     */
    private fun <T : View> firstOf(type: Class<T>, view: View): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(type, view.getChildAt(i))?.let { return it }
        return null
    }

    private fun viewWithText(text: String, view: View = host.current.window.decorView): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(text, view.getChildAt(i))?.let { return it }
        return null
    }

    /** From the start, the user's pull on the home list, then a tap on the job of the day. */
    private fun openJobOfTheDay() {
        host.launch()
        val layout = firstOf(SwipeRefreshLayout::class.java, host.current.window.decorView)!!
        // Reads the private mListener by reflection and calls it as a pull would. The field name
        // must match the SwipeRefreshLayout in use.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
        // The cta text identifies the job-of-the-day row.
        viewWithText("See the job")!!.performClick()
        host.settle()
    }

    private fun tapApply() {
        host.current.findViewById<View>(R.id.apply_button).performClick()
        host.settle()
    }

    @Test
    fun applyingFromAJobsDetailsIsStoredAndLeadsToThePostApplicationPageWithSimilarJobs() {
        val (userId, jobId) = jobOfTheDay(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tasty Inn")))
        host.server.jobs.add(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Spice Hut")))
        host.server.jobs.add(mapOf("job_title" to "Driver", "company" to mapOf("name" to "Fast Cabs")))
        openJobOfTheDay()
        tapApply()

        assertEquals(listOf(jobId), host.server.applications.of(userId).map { it.jobId })
        val screen = host.describe()
        assertTrue(screen, screen.contains("PostApplicationFragment"))
        val list = host.current.findViewById<RecyclerView>(R.id.similarJobsRV)
        // Measured and laid out by hand so the RecyclerView creates its row views.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        host.settle()
        // The server's other jobs, the same title first.
        assertEquals(listOf("Cook", "Driver"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.jobTitle).text.toString()
        })
        // The first company is Spice Hut, so the Cook job just applied to, at Tasty Inn, is not
        // listed.
        assertEquals("Spice Hut", list.getChildAt(0).findViewById<TextView>(R.id.companyName).text.toString())

        // A similar job opens its details.
        list.getChildAt(0).performClick()
        host.settle()
        val details = host.describe()
        assertTrue(details, details.contains("JobDetailsFragment") && details.contains("Spice Hut"))
    }

    @Test
    fun aSecondApplicationToTheSameJobIsRefusedWithTheServersMessage() {
        val (userId, _) = jobOfTheDay(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tasty Inn")))
        openJobOfTheDay()
        tapApply()
        // Back on the job's details, the user applies again.
        (host.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        // Forced visible and enabled so the second request goes out whatever state the details
        // screen left the button in.
        host.current.findViewById<View>(R.id.apply_button).apply { visibility = View.VISIBLE; isEnabled = true }.performClick()
        host.settle()

        assertEquals("You have already applied to this job", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The refused request leaves only the earlier application on the server.
        assertEquals(1, host.server.applications.of(userId).size)
    }
}
