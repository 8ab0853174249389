/*
 * Robolectric tests of job search. @Before signs a user in and seeds three jobs: two driver jobs
 * with different job types and a cook. A search types a keyword into a box and fires
 * IME_ACTION_SEARCH on it, and the results are read as the titles of the visible rows. Filters are
 * driven through the FilterSheetFragment found among the host's fragments. Text lookups walk the
 * activity window and then every open dialog's window, and match only views that are shown.
 */
package com.lanletra.jobs.ui.talrara

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import feed.FilterSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job search: the home screen's search box and the jobs tab lead to the results, which the filters narrow. */
@RunWith(RobolectricTestRunner::class)
class JobSearchTest {
    private val host = AppHost().startServer()

    @Before
    fun setUp() {
        // The jobs are seeded before any test launches the app, so the first load already has
        // them.
        host.signedIn()
        host.server.jobs.add(mapOf("job_title" to "Delivery driver", "company" to mapOf("name" to "Swift"), "job_type" to "Full time"))
        host.server.jobs.add(mapOf("job_title" to "Taxi driver", "company" to mapOf("name" to "Cabs"), "job_type" to "Part time"))
        // The two driver jobs differ in job_type, Full time and Part time, which the filter tests
        // rely on.
        host.server.jobs.add(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tandoor"), "job_type" to "Full time"))
    }

    @After
    fun stop() = host.stop()

    private fun searchFromHome(keyword: String) {
        host.launch()
        val box = host.current.findViewById<EditText>(R.id.searchACTV)
        box.setText(keyword)
        // Fires the search editor action on the box directly, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settle()
    }

    /** The job titles the results list shows. */
    private fun listedTitles(): List<String> {
        val list = host.current.findViewById<RecyclerView>(R.id.job_feed_recycler_view)
        // RecyclerView's children are only the attached rows, so just those are read, and
        // invisible ones are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .map { it.findViewById<android.widget.TextView>(R.id.jobTitle).text.toString() }
    }

    @Test
    fun aKeywordTypedOnHomeListsOnlyItsJobs() {
        searchFromHome("driver")
        val screen = host.describe()
        assertTrue(screen, screen.contains("TalraRaFragment"))
        // Both titles containing "driver" are listed in seed order, and Cook is left out.
        assertEquals(listOf("Delivery driver", "Taxi driver"), listedTitles())
        // The result count is checked in the screen text: "2 jobs" for the two matches.
        assertTrue(screen, screen.contains("2 jobs"))
    }

    @Test
    fun aNewKeywordOnTheResultsSearchesAgain() {
        searchFromHome("driver")
        val box = host.current.findViewById<EditText>(R.id.searchAutocompleteTV)
        box.setText("cook")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settle()
        assertEquals(listOf("Cook"), listedTitles())
    }

    /** Opens the filter sheet from the results' filter button. */
    private fun openFilters(): FilterSheetFragment {
        host.current.findViewById<View>(R.id.buttonFilter).performClick()
        host.settle()
        // single() fails if the sheet did not open or opened more than once.
        return host.fragments().filterIsInstance<FilterSheetFragment>().single()
    }

    @Test
    fun aFilterNarrowsTheResults() {
        searchFromHome("driver")
        val sheet = openFilters()
        // The Job type heading is tapped before its Part time option; the heading's text then
        // carries the count of chosen options, "Job type (1)".
        viewWithText("Job type", sheet.requireView())!!.performClick()
        host.settle()
        viewWithText("Part time", sheet.requireView())!!.performClick()
        host.settle()
        assertTrue(viewWithText("Job type (1)", sheet.requireView()) != null)
        sheet.requireView().findViewById<View>(R.id.applyFilters).performClick()
        host.settle()
        assertEquals(listOf("Taxi driver"), listedTitles())
    }

    @Test
    fun clearAllGivesBackEveryJob() {
        searchFromHome("driver")
        var sheet = openFilters()
        // Part time is tapped here without opening the Job type heading or settling first, then
        // applied at once.
        viewWithText("Part time", sheet.requireView())!!.performClick()
        sheet.requireView().findViewById<View>(R.id.applyFilters).performClick()
        host.settle()
        sheet = openFilters()
        // When the sheet is opened again, the applied choice is still ticked.
        assertTrue((viewWithText("Part time", sheet.requireView()) as CheckBox).isChecked)
        sheet.requireView().findViewById<View>(R.id.clearAllFilters).performClick()
        sheet.requireView().findViewById<View>(R.id.applyFilters).performClick()
        host.settle()
        // After clearing, the keyword "driver" still holds, so both driver jobs return and Cook
        // stays out.
        assertEquals(listOf("Delivery driver", "Taxi driver"), listedTitles())
    }

    @Test
    fun aSearchWithNoJobsShowsTheEmptyState() {
        searchFromHome("pilot")
        val screen = host.describe()
        assertTrue(screen, screen.contains("No jobs found for your search"))
        assertEquals(View.VISIBLE, host.current.findViewById<View>(R.id.emptyLayout).visibility)
    }

    @Test
    fun theJobsTabListsTheJobs() {
        host.launch()
        host.current.findViewById<View>(R.id.jobs).performClick()
        host.settle()
        // With no keyword, the jobs tab lists all three seeded jobs in seed order.
        assertEquals(listOf("Delivery driver", "Taxi driver", "Cook"), listedTitles())
    }

    @Test
    fun aHomeCategoryRowCountsItsJobsAndListsThem() {
        // Only the two jobs added next carry a category, both 7, so Driver's row counts 2 and
        // Cook's row counts 0.
        host.server.setMetadataOptions("categories", listOf(mapOf("id" to 7, "title" to "Driver"), mapOf("id" to 9, "title" to "Cook")))
        host.server.jobs.add(mapOf("job_title" to "Bus driver", "category_id" to 7))
        host.server.jobs.add(mapOf("job_title" to "Van driver", "category_id" to 7))
        host.launch()
        assertTrue(viewWithText("View 0 Jobs") != null)

        val count = viewWithText("View 2 Jobs")!!
        // The walk goes up from the count text to the ancestor with id card, and that card takes
        // the click.
        generateSequence(count) { it.parent as? View }.first { it.id == R.id.card }.performClick()
        host.settle()
        // Only the two jobs of category 7 are listed.
        assertEquals(listOf("Bus driver", "Van driver"), listedTitles())
    }

    private fun viewWithText(text: String, view: View): View? {
        // Depth-first, and only views with isShown true can match, so text inside hidden views is
        // skipped.
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(text, view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Decor views of every DialogFragment that has a dialog with a window; the others are dropped
     * by mapNotNull.
     */
    private fun dialogs() = host.fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    private fun viewWithText(text: String): View? =
        (listOf(host.current.window.decorView) + dialogs()).firstNotNullOfOrNull { viewWithText(text, it) }

    @Test
    fun aJobOpenedFromTheResultsCanBeReported() {
        // show_report is set to true on this job, whose report row is tapped below; jobs.add
        // returns the id checked at the end.
        val cookId = host.server.jobs.add(mapOf("job_title" to "Line cook", "company" to mapOf("name" to "Tasty Inn"), "show_report" to true))
        // Feedback option 3 is labelled "Asked for money", and the report must carry its id as the
        // string "3".
        host.server.jobDetails.setCallFeedbackOptions(listOf(3 to "Asked for money"))
        searchFromHome("line cook")
        val list = host.current.findViewById<RecyclerView>(R.id.job_feed_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.visibility == View.VISIBLE }.performClick()
        host.settle()
        val details = host.current.findViewById<RecyclerView>(R.id.job_details_rv)
        // Scrolls to the last item of the details list so that the rows near the end are bound
        // before they are looked up by text.
        details.scrollToPosition(details.adapter!!.itemCount - 1)
        host.settle()

        viewWithText("Report this job")!!.performClick()
        host.settle()
        viewWithText("Asked for money")!!.performClick()
        // The submit button is inside a dialog and is found by id across all open dialogs.
        dialogs().firstNotNullOf { it.findViewById<View>(R.id.call_feedback_report) }.performClick()
        host.settle()
        val report = host.server.jobSearch.reports().single()
        // The reason ids reach the server as strings.
        assertEquals(cookId to listOf("3"), report.jobId to report.reasonIds)
    }
}
