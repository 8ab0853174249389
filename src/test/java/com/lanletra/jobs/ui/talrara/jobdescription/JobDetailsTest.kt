package com.lanletra.jobs.ui.talrara.jobdescription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    /** The view on screen that shows [text]. */
    private fun viewWithText(text: String, view: View = host.current.window.decorView): View? {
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
    }
}
