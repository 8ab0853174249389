/*
 * Checks the work-experience entry shown under a role on the profile tab and its delete flow.
 * Setup gives the user one Delivery role and one entry with id 7. openWorkExperience opens the
 * update sheet from the tab's edit icon. Its delete button raises a DeleteConfirmBottomSheet, and
 * the tests tap Confirm or Cancel there, then check the server's work items and which sheets are
 * still shown.
 */
package com.lanletra.jobs.ui.profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import app.profile.edit.DeleteConfirmBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A role's work experience on the profile tab; it deletes an entry once the delete is confirmed. */
@RunWith(RobolectricTestRunner::class)
class WorkExperienceDeleteTest {
    private val host = AppHost().startServer()
    private var userId = 0

    @Before
    fun signedIn() {
        userId = host.signedIn(name = "Asha Devi")
        val user = host.server.usersById[userId]!!
        user.jobRoles = listOf(mapOf("id" to 3, "title" to "Delivery", "timeline" to 24, "is_selected" to true))
        // A single entry, id 7, with a 24 period shown as "2 years".
        user.workItems = listOf(mapOf("id" to 7, "category_id" to 3, "category_title" to "Delivery", "title" to "Delivery boy",
            "company" to "Swiggy", "period" to 24, "period_text" to "2 years", "is_current" to false))
    }

    @After
    fun stop() = host.stop()

    /**
     * The reified type lets each call name the sheet it expects; returns null when that sheet is
     * not shown.
     */
    private inline fun <reified T : Fragment> open(): T? =
        host.shown<T>()

    private fun openWorkExperience(): UpdateWorkExperienceBottomSheet {
        host.launch()
        host.current.findViewById<View>(R.id.profile).performClick()
        host.settle()
        host.current.findViewById<View>(R.id.ivEdit).performClick()
        host.settle()
        return open()!!
    }

    @Test
    fun aConfirmedDeleteRemovesTheEntryOnTheServerAndFromTheProfile() {
        val sheet = openWorkExperience()
        // The sheet joins the entry's title and company with " · ".
        assertEquals("Delivery boy · Swiggy", sheet.requireView().findViewById<TextView>(R.id.jobTitle).text.toString())
        sheet.requireView().findViewById<View>(R.id.deleteButton).performClick()
        host.settle()
        // In the confirm sheet, updateChip is the button that confirms the delete.
        open<DeleteConfirmBottomSheet>()!!.binding.updateChip.performClick()
        host.settle()

        assertTrue(host.server.usersById[userId]!!.workItems.isEmpty())
        assertNull(open<UpdateWorkExperienceBottomSheet>())
        val screen = host.describe()
        // The server list is empty, the update sheet is closed and the tab no longer shows the
        // company.
        assertTrue(screen, screen.contains("ProfileFragment") && !screen.contains("Swiggy"))
    }

    @Test
    fun anEntryWithoutAPeriodShowsItsCompanyOnTheProfile() {
        // A zero period with empty period text; the company must still appear.
        host.server.usersById[userId]!!.workItems = listOf(mapOf("id" to 7, "category_id" to 3, "category_title" to "Delivery",
            "title" to "Delivery boy", "company" to "Swiggy", "period" to 0, "period_text" to "", "is_current" to false))
        host.launch()
        host.current.findViewById<View>(R.id.profile).performClick()
        host.settle()
        assertTrue(host.describe().contains("Swiggy"))
    }

    @Test
    fun aCancelledDeleteKeepsTheEntry() {
        val sheet = openWorkExperience()
        sheet.requireView().findViewById<View>(R.id.deleteButton).performClick()
        host.settle()
        open<DeleteConfirmBottomSheet>()!!.binding.cancelChip.performClick()
        host.settle()

        assertEquals(listOf(7), host.server.usersById[userId]!!.workItems.map { it["id"] })
        assertNull(open<DeleteConfirmBottomSheet>())
        // Cancelling closes only the confirm sheet; the update sheet stays open.
        assertFalse(open<UpdateWorkExperienceBottomSheet>() == null)
    }
}
