/*
 * Opens the profile tab's editors (about you, basic details, new work experience) and checks what
 * each sends to the host's server and what the tab shows afterwards. Every test signs in the same
 * user, then works through the real views. It sets text or clicks chips, calls settle so that
 * watchers and requests finish, and finally reads the server's user record. Helpers look up each
 * sheet by type through host.shown, which returns null once the sheet is dismissed.
 */
package com.lanletra.jobs.ui.profile

import android.view.View
import android.widget.TextView
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.bindings.BasicDetailsBinding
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
import org.robolectric.shadows.ShadowToast

/** The profile's editors, opened from the profile tab, save to the server and the tab shows the change. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private val host = AppHost().startServer()
    private var userId = 0

    @Before
    fun signedIn() {
        userId = host.signedIn(name = "Asha Devi")
    }

    @After
    fun stop() = host.stop()

    /**
     * Clicks a view of the current activity and waits for the work that the click starts.
     */
    private fun tap(id: Int) {
        host.current.findViewById<View>(id).performClick()
        host.settle()
    }

    private fun aboutUser(): AboutUserBottomSheet? =
        host.shown<AboutUserBottomSheet>()

    private fun openAboutUser(): AboutUserBottomSheet {
        host.launch()
        tap(R.id.profile)
        tap(R.id.editAboutButton)
        return aboutUser()!!
    }

    /**
     * Reads the text of the message view inside the latest toast's custom layout; the !! fails if
     * that toast has no view.
     */
    private fun lastToast(): String = (ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)).text.toString()

    @Test
    fun aNewNameIsSavedOnTheServerAndShownOnTheProfile() {
        val sheet = openAboutUser()
        assertEquals("Asha Devi", sheet.binding.nameEditText.text.toString())

        // Leading, trailing and repeated inner spaces: the stored name below is trimmed and has
        // single spaces.
        sheet.binding.nameEditText.setText("  Asha   Kumari ")
        host.settle()
        sheet.binding.saveChip.performClick()
        host.settle()

        assertEquals("Asha Kumari", host.server.usersById[userId]!!.name)
        assertNull(aboutUser())
        val screen = host.describe()
        assertTrue(screen, screen.contains("ProfileFragment") && screen.contains("Asha Kumari"))
    }

    @Test
    fun aPickedPhotoGoesUpAsTheProfilePhoto() {
        val sheet = openAboutUser()
        sheet.binding.addProfilePhoto.performClick()
        host.settle()
        // Writes a few bytes under a .png name into the app's external files directory, so that
        // the picker can return the file.
        val image = java.io.File(host.app.getExternalFilesDir(null), "me.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        // Delivers the file as the picker's result to the sheet that opened it.
        host.pickFile(image)
        host.settle()

        // Exactly one document is stored, typed profile_photo. Its url becomes both the server's
        // photo and the photo kept in AppPreferences.
        val stored = host.server.profile.documents(userId).single()
        assertEquals("profile_photo", stored.type)
        assertEquals("me.png", stored.name)
        assertEquals(stored.url, host.server.usersById[userId]!!.photo)
        assertEquals(stored.url, app.config.AppPreferences.getPhoto())
    }

    @Test
    fun anEmptyNameIsRefused() {
        val sheet = openAboutUser()
        // Only spaces, so the field holds nothing once trimmed.
        sheet.binding.nameEditText.setText("   ")
        host.settle()
        // The name check as it is typed: under two letters is no full name.
        assertEquals(host.app.getString(R.string.please_enter_your_full_name), sheet.binding.nameInputLayout.error)

        // Saving anyway shows the empty-name toast, leaves the server's name unchanged and keeps
        // the sheet open.
        sheet.binding.saveChip.performClick()
        host.settle()
        assertEquals(host.app.getString(R.string.name_can_not_be_empty), lastToast())
        assertEquals("Asha Devi", host.server.usersById[userId]!!.name)
        assertNotNull(aboutUser())
    }

    private fun basicDetails(): BasicDetailsBottomSheet? =
        host.shown<BasicDetailsBottomSheet>()

    /**
     * Casts every child to Chip, so a group that holds any other kind of view fails here; single
     * requires exactly one chip with that text.
     */
    private fun chip(group: ChipGroup, text: String): Chip =
        (0 until group.childCount).map { group.getChildAt(it) as Chip }.single { it.text == text }

    @Test
    fun basicDetailsAreSavedOnTheServerAndShownOnTheProfile() {
        // Stored in lower case; the tab shows it as "Male".
        host.server.usersById[userId]!!.gender = "male"
        host.launch()
        tap(R.id.profile)
        assertTrue(host.describe(), host.describe().contains("Male"))
        tap(R.id.editDetailsButton)
        // Wraps the view of the already shown sheet to reach its widgets by name.
        val binding = BasicDetailsBinding.bind(basicDetails()!!.requireView())
        assertTrue(chip(binding.genderChipGroup, "Male").isChecked)
        // Nothing changed yet: there is nothing to update
        assertFalse(binding.updateChip.isEnabled)

        // Changes gender, age and salary before the single Update tap, so all three go out in one
        // save.
        chip(binding.genderChipGroup, "Female").performClick()
        binding.ageEditText.setText("29")
        binding.salaryEditText.setText("15000")
        host.settle()
        assertTrue(binding.updateChip.isEnabled)
        binding.updateChip.performClick()
        host.settle()

        val user = host.server.usersById[userId]!!
        assertEquals("female", user.gender)
        assertEquals(29, user.age)
        assertEquals(15000, user.currentSalary)
        assertNull(basicDetails())
        val screen = host.describe()
        // The tab joins gender, age and salary into one summary line in this format.
        assertTrue(screen, screen.contains("ProfileFragment") && screen.contains("Female · 29 years · ₹15000 per month"))
    }

    @Test
    fun aPickedLanguageIsSentWithTheBasicDetails() {
        // Hindi starts unselected and English selected, so the sheet opens with only English
        // checked.
        host.server.usersById[userId]!!.languages = listOf(
            mapOf("id" to 1, "name" to "Hindi", "is_selected" to false), mapOf("id" to 2, "name" to "English", "is_selected" to true))
        host.launch()
        tap(R.id.profile)
        tap(R.id.editDetailsButton)
        val binding = BasicDetailsBinding.bind(basicDetails()!!.requireView())
        assertTrue(chip(binding.languageChipGroup, "English").isChecked)
        // Checks Hindi as well; English stays checked.
        chip(binding.languageChipGroup, "Hindi").performClick()
        host.settle()
        binding.updateChip.performClick()
        host.settle()

        // The picked language is added to the one the profile already had
        assertEquals(listOf(true, true), host.server.usersById[userId]!!.languages.map { it["is_selected"] })
    }

    private fun newWorkExperience(): NewWorkExperienceBottomSheet? =
        host.shown<NewWorkExperienceBottomSheet>()

    /** A tap on the [position]th entry of the field's dropdown list. */
    private fun pick(field: android.widget.AutoCompleteTextView, position: Int) {
        field.setText(field.adapter.getItem(position).toString(), false)
        field.onItemClickListener.onItemClick(null, field, position, position.toLong())
        host.settle()
    }

    @Test
    fun aNewWorkExperienceIsSavedOnTheServerAndShownOnTheProfile() {
        // Category 3 and one job title in category 3, so each dropdown has something to pick.
        host.server.setMetadataOptions("categories", listOf(mapOf("id" to 3, "title" to "Delivery"), mapOf("id" to 5, "title" to "Driver")))
        host.server.setMetadataOptions("job_titles", listOf(mapOf("title" to "Delivery boy", "title_id" to 1, "category_id" to 3, "category_name" to "Delivery")))
        host.launch()
        tap(R.id.profile)
        tap(R.id.addWorkEx)
        val sheet = newWorkExperience()!!
        val binding = sheet.binding!!
        // An empty form cannot be saved.
        assertFalse(binding.chipSave.isEnabled)

        binding.actvJobTitle.setText("Delivery boy")
        binding.companyInput.setText("Swiggy")
        host.settle()
        // The first category (Delivery, id 3) and the third years entry; per the assertions below,
        // that entry goes out as period 24 and shows as "2 years".
        pick(binding.actvJobCategory, 0)
        pick(binding.actvYears, 2)
        assertTrue(binding.chipSave.isEnabled)
        // The company is required: without it there is nothing to save
        binding.companyInput.setText("  ")
        host.settle()
        assertFalse(binding.chipSave.isEnabled)
        binding.companyInput.setText("Swiggy")
        host.settle()
        binding.chipSave.performClick()
        host.settle()

        val entry = host.server.usersById[userId]!!.workItems.single()
        // Title, company, category id and period of the single stored entry, in that order.
        assertEquals(listOf("Delivery boy", "Swiggy", 3, 24), listOf(entry["title"], entry["company"], entry["category_id"], entry["period"]))
        assertNull(newWorkExperience())
        val screen = host.describe()
        assertTrue(screen, screen.contains("Delivery boy") && screen.contains("Swiggy") && screen.contains("2 years"))
    }

    /** A notification that asks for the salary opens the basic details editor (NotificationSectionNavigator); Cancel closes it. */
    @Test
    fun aProfileNotificationForTheSalaryOpensBasicDetails() {
        // A profile notification ("pc") whose sections list names only salary; that section is
        // what the sheet gets as scroll_to.
        host.server.notifications.add(userId, mapOf(
            "notification_type" to "pc", "title" to "Complete your profile", "is_today" to true,
            "notification_info" to mapOf("message" to "Add your salary", "text" to "Add", "sections" to listOf("salary")),
        ))
        host.launch()
        tap(R.id.notificationBellLayout)
        val found = ArrayList<View>()
        host.current.window.decorView.findViewsWithText(found, "Complete your profile", View.FIND_VIEWS_WITH_TEXT)
        var row = found.single()
        // Climbs from the matched text view to the RecyclerView's direct child, which is the row
        // whose click opens the section.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        host.settle()

        val sheet = basicDetails()!!
        // The sheet's arguments record that it was opened from the notification screen and which
        // section to scroll to.
        assertEquals(app.models.AnalyticsScreen.NC.value, sheet.requireArguments().getString("source"))
        assertEquals("salary", sheet.requireArguments().getString("scroll_to"))
        sheet.requireView().findViewById<View>(R.id.cancelChip).performClick()
        host.settle()
        assertNull(basicDetails())
    }
}
