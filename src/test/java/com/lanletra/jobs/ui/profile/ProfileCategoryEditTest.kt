/*
 * Drives the job-roles sheet through the real profile tab, against the server that the host
 * starts. Setup offers two categories, 3 and 5, and gives the user only role 3, selected, with a
 * timeline of 12. Each test opens the sheet with openSheet, toggles check boxes in its list and
 * taps the Update chip. It then reads the roles the server stored and checks whether the sheet is
 * still shown.
 */
package com.lanletra.jobs.ui.profile

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's job roles editor, opened from the profile tab, saves the roles on the server and the tab shows them. */
@RunWith(RobolectricTestRunner::class)
class ProfileCategoryEditTest {
    private val host = AppHost().startServer()
    private var userId = 0

    @Before
    fun signedIn() {
        userId = host.signedIn(name = "Asha Devi")
        host.server.setMetadataOptions("categories", listOf(mapOf("id" to 3, "title" to "Delivery"), mapOf("id" to 5, "title" to "Driver")))
        // The starting state: only Delivery is selected, and its timeline of 12 is the value the
        // save must carry over.
        host.server.usersById[userId]!!.jobRoles = listOf(mapOf("id" to 3, "title" to "Delivery", "timeline" to 12, "is_selected" to true))
    }

    @After
    fun stop() = host.stop()

    private fun sheet(): ProfileCategoryBottomSheet? =
        host.shown<ProfileCategoryBottomSheet>()

    /**
     * The steps run in this order: launch, switch to the profile tab, then tap the edit button. A
     * settle after each click lets the next screen appear before it is looked up, and the !! fails
     * the test if the sheet never opened.
     */
    private fun openSheet(): ProfileCategoryBottomSheet {
        host.launch()
        host.current.findViewById<View>(R.id.profile).performClick()
        host.settle()
        host.current.findViewById<View>(R.id.editCategoriesButton).performClick()
        host.settle()
        return sheet()!!
    }

    /** The check box of the role row titled [title]. */
    private fun role(list: RecyclerView, title: String): CheckBox =
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.jobCatTitle)?.text == title }
            .findViewById(R.id.checkBox)

    @Test
    fun changedJobRolesAreSavedOnTheServerAndShownOnTheProfile() {
        val sheet = openSheet()
        val list = sheet.binding.categoriesRV
        assertTrue(role(list, "Delivery").isChecked)
        assertFalse(role(list, "Driver").isChecked)

        // Checking Driver adds category 5 next to the already selected 3, which enables Update.
        role(list, "Driver").performClick()
        host.settle()
        assertTrue(sheet.binding.updateChip.isEnabled)
        sheet.binding.updateChip.performClick()
        host.settle()

        val roles = host.server.usersById[userId]!!.jobRoles
        // The saved roles keep the list's order: 3 first, then the newly checked 5.
        assertEquals(listOf(3, 5), roles.map { it["id"] })
        // The role kept its experience
        assertEquals(12, roles.first()["timeline"])
        // A successful save dismisses the sheet, so the lookup finds nothing.
        assertNull(sheet())
        val screen = host.describe()
        assertTrue(screen, screen.contains("ProfileFragment") && screen.contains("Delivery, Driver"))
    }

    @Test
    fun withNoRoleCheckedThereIsNothingToSave() {
        val sheet = openSheet()
        role(sheet.binding.categoriesRV, "Delivery").performClick()
        host.settle()
        // The sheet's own rule: Update only while a role is checked
        assertFalse(sheet.binding.updateChip.isEnabled)
        sheet.binding.updateChip.performClick()
        host.settle()
        // The tap on the disabled chip sends nothing: the server still holds only role 3, and the
        // sheet stays open.
        assertEquals(listOf(3), host.server.usersById[userId]!!.jobRoles.map { it["id"] })
        assertNotNull(sheet())
    }
}
