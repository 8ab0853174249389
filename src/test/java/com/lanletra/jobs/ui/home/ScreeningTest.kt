/*
 * Robolectric tests that walk one signed-in user through applying to a job that asks screening
 * questions, against the local server that AppHost starts. jobWithQuestions seeds the server with
 * the job, its three questions and a job-of-the-day task. applyFromHome then reloads the home
 * screen, opens that job and taps apply, which leads to the screening screen. Each test then taps
 * answers by their visible text and submits. Each action is followed by host.settle() before the
 * screen or the server is checked. The view helpers search the current window's view tree depth
 * first.
 */
package com.lanletra.jobs.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.ScreeningArea.Question
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreeningTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server, and
     * stop() ends it after the test.
     */
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** A signed-in user whose home screen offers a job that asks a question of each kind; returns the job's id. */
    private fun jobWithQuestions(): String {
        val userId = host.signedIn()
        // The id returned here ties the questions and the dashboard task to the same job.
        val jobId = host.server.jobs.add(mapOf("job_title" to "Delivery Executive", "company" to mapOf("name" to "Quick Foods")))
        // Each Triple is (option id, value, label): the tests tap the label, and the option id is
        // what the server records, for example "12th pass" records 32.
        host.server.screening.setQuestions(jobId, listOf(
            Question(1, "Do you have a two-wheeler?", "SINGLE_RADIO", listOf(Triple(11, "yes", "Yes"), Triple(12, "no", "No"))),
            Question(2, "Which shifts can you work?", "MULTIPLE_CHIP",
                listOf(Triple(21, "day", "Day"), Triple(22, "night", "Night"), Triple(23, "none", "None of these"))),
            Question(3, "What did you study up to?", "SINGLE_CHIP", listOf(Triple(31, "10th", "10th pass"), Triple(32, "12th", "12th pass"))),
        ))
        // The task's data is the job as the server stores it, so the home card shows what the job
        // screen later loads.
        host.server.addDashboardTask(userId, mapOf("task_id" to "7", "type" to "job_of_the_day", "task_type" to "job_of_the_day",
            "header" to "Job of the day", "cta" to "See the job", "data" to host.server.jobs.get(jobId)))
        return jobId
    }

    /** From the start: the home screen's job of the day, then its apply button. */
    private fun applyFromHome() {
        host.launch()
        // The home screen loads its dashboard again on the user's pull.
        val layout = firstOf(SwipeRefreshLayout::class.java, host.current.window.decorView)!!
        // The refresh listener is private, so it is read by reflection and called directly instead
        // of simulating a drag; if the field name changes, getDeclaredField throws
        // NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
        tap("See the job")
        host.current.findViewById<View>(R.id.apply_button).performClick()
        host.settle()
    }

    /**
     * Pre-order search: it returns the first shown view of the type, or null if there is none; a
     * hidden group is still searched, but its children are not shown either.
     */
    private fun <T : View> firstOf(type: Class<T>, view: View): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(type, view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Matches the whole text exactly and only views that are shown, so a label that is scrolled
     * out of the list is not found.
     */
    private fun viewWithText(text: String, view: View = host.current.window.decorView): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(text, view.getChildAt(i))?.let { return it }
        return null
    }

    private fun tap(text: String) {
        val view = viewWithText(text)
        // The failure message carries host.describe(), so a missing label shows what the screen
        // held.
        assertTrue("$text in ${host.describe()}", view != null)
        view!!.performClick()
        host.settle()
    }

    @Test
    fun applyingToAJobWithQuestionsSendsTheAnswersWithTheApplication() {
        val jobId = jobWithQuestions()
        applyFromHome()
        val screen = host.describe()
        assertTrue(screen, screen.contains("ScreeningFragment") && screen.contains("Which shifts can you work?"))
        // The server asked first: nothing is recorded until the answers come.
        assertTrue(host.server.applications.toJob(jobId).isEmpty())

        tap("Yes")
        // The shifts question is MULTIPLE_CHIP, so both Day and Night stay chosen.
        tap("Day")
        tap("Night")
        // The last question is below the screen's edge: the user scrolls to it.
        host.current.findViewById<RecyclerView>(R.id.screeningQuestionsRv).scrollToPosition(2)
        host.settle()
        tap("12th pass")
        host.current.findViewById<View>(R.id.screeningSubmit).performClick()
        host.settle()

        // Expected trace: Yes gives 1 to [11], Day and Night give 2 to [21, 22], and 12th pass
        // gives 3 to [32]; single() fails unless exactly one answer set was recorded.
        assertEquals(mapOf(1 to listOf(11), 2 to listOf(21, 22), 3 to listOf(32)), host.server.screening.answers().single().chosen)
        // The application carries one answer per question, three in all.
        assertEquals(3, host.server.applications.toJob(jobId).single().answers.size)
        val back = host.describe()
        assertTrue(back, back.contains("JobDetailsFragment") && back.contains("Application sent a few seconds ago"))
    }

    @Test
    fun aQuestionLeftUnansweredStopsTheApplicationBeforeTheServer() {
        val jobId = jobWithQuestions()
        applyFromHome()
        // Questions 1 and 2 are answered and question 3 is left open before submit.
        tap("No")
        tap("None of these")
        host.current.findViewById<View>(R.id.screeningSubmit).performClick()
        host.settle()

        val screen = host.describe()
        // The check happens in the app: the screen stays and shows the message, and neither the
        // application nor the answers reach the server.
        assertTrue(screen, screen.contains("ScreeningFragment") && screen.contains("Please answer every question"))
        assertTrue(host.server.applications.toJob(jobId).isEmpty())
        assertTrue(host.server.screening.answers().isEmpty())
    }
}
