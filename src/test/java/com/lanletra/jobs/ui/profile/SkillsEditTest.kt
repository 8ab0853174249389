/*
 * Checks the skills sheet, which asks the questions attached to the user's job roles and saves the
 * chosen option ids on the host's server. Setup gives category 3 one multiple-choice question with
 * three options and makes Delivery the user's only selected role. The tests open the sheet either
 * from the profile tab or from a notification. They click chips found anywhere in the sheet's list
 * and check the ids stored for category 3 and the labels on the user.
 */
package com.lanletra.jobs.ui.profile

import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.edit.UserSkillsBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The profile's skills editor: the skill questions of the user's job roles, saved on the server. */
@RunWith(RobolectricTestRunner::class)
class SkillsEditTest {
    private val host = AppHost().startServer()
    private var userId = 0

    @Before
    fun deliveryRoleWithASkillQuestion() {
        userId = host.signedIn(name = "Asha Devi")
        // The last option has a null id, unlike the two numbered ones.
        val options = listOf(
            mapOf("id" to 101, "value" to "bike", "label" to "Bike"),
            mapOf("id" to 102, "value" to "scooter", "label" to "Scooter"),
            mapOf("id" to null, "value" to "none", "label" to "None of these"),
        )
        // Type MULTIPLE_TEXT, first in sequence, offering the options above.
        val question = mapOf("id" to 11, "question" to "Which vehicles can you ride?", "type" to "MULTIPLE_TEXT", "sequence" to 1, "options" to options)
        host.server.setMetadataOptions("categories", listOf(mapOf("id" to 3, "title" to "Delivery", "questions" to listOf(question))))
        // Category 3 as the user's selected role, which is how its question reaches the sheet.
        host.server.usersById[userId]!!.jobRoles = listOf(mapOf("id" to 3, "title" to "Delivery", "timeline" to 12, "is_selected" to true))
    }

    @After
    fun stop() = host.stop()

    private fun sheet(): UserSkillsBottomSheet? = host.shown<UserSkillsBottomSheet>()

    private fun openSkills(): UserSkillsBottomSheet {
        host.launch()
        host.current.findViewById<View>(R.id.profile).performClick()
        host.settle()
        host.current.findViewById<View>(R.id.addSkills).performClick()
        host.settle()
        return sheet()!!
    }

    /**
     * Walks the view tree depth first and collects every Chip; any other leaf adds nothing.
     */
    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The label must match exactly one chip across all rows, or single throws.
     */
    private fun chip(sheet: UserSkillsBottomSheet, text: String) = chips(sheet.binding.skillsRV).single { it.text == text }

    @Test
    fun aPickedSkillIsSavedOnTheServerAndShownOnTheProfile() {
        val sheet = openSkills()
        chip(sheet, "Bike").performClick()
        host.settle()
        sheet.binding.saveChip.performClick()
        host.settle()

        // The server keeps option id 101 for category 3 and lists the label on the user.
        assertEquals(listOf(101), host.server.profileEdit.skillIds(userId, 3))
        assertEquals(listOf("Bike"), host.server.usersById[userId]!!.skills)
        assertNull(sheet())
        val screen = host.describe()
        assertTrue(screen, screen.contains("ProfileFragment") && screen.contains("Bike"))
    }

    @Test
    fun anUnchangedSelectionClosesWithoutSaving() {
        // Saved as a label, which the sheet checks its chip against when it opens.
        host.server.usersById[userId]!!.skills = listOf("Scooter")
        val sheet = openSkills()
        assertTrue(chip(sheet, "Scooter").isChecked)
        sheet.binding.saveChip.performClick()
        host.settle()

        assertNull(sheet())
        // With nothing changed, the tap closes the sheet and sends no ids.
        assertEquals(emptyList<Int>(), host.server.profileEdit.skillIds(userId, 3))
    }

    /**
     * A profile notification for the skills opens the sheet before the profile tab ever loaded the
     * user; the questions still show and the save reaches the server, with the notification's toast.
     */
    @Test
    fun aSkillsNotificationOpensTheSheetAndSavesFromThere() {
        // A profile notification whose only section is skills.
        host.server.notifications.add(userId, mapOf(
            "notification_type" to "pc", "title" to "Add your skills", "is_today" to true,
            "notification_info" to mapOf("message" to "Tell recruiters what you can do", "text" to "Add", "sections" to listOf("skills")),
        ))
        host.launch()
        host.current.findViewById<View>(R.id.notificationBellLayout).performClick()
        host.settle()
        val found = ArrayList<View>()
        host.current.window.decorView.findViewsWithText(found, "Add your skills", View.FIND_VIEWS_WITH_TEXT)
        var row = found.single()
        // Climbs to the row view, the direct child of the notification list.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        host.settle()

        val sheet = sheet()!!
        chip(sheet, "Scooter").performClick()
        host.settle()
        sheet.binding.saveChip.performClick()
        host.settle()
        assertEquals(listOf(102), host.server.profileEdit.skillIds(userId, 3))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.message).text.toString()
        // The text comes from the current activity's resources.
        assertEquals(host.current.getString(R.string.updated_successfully), toast)
        assertNull(sheet())
    }
}
