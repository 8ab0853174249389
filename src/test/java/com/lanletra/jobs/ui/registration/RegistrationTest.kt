/*
 * Robolectric tests of registration, from phone sign-in through the details screen and the job
 * roles to the dashboard. @Before seeds the server's catalogues: cities, localities,
 * qualifications and categories. signIn types the number and has the host deliver the OTP by SMS.
 * The helpers then fill the details, tick roles and give the experience for each role. Views are
 * found by their visible text in a depth-first walk, and the current step is read from the
 * registration nav host. The assertions compare the screen, the locally saved checkpoint and
 * fresher flag, and what the server stored for the single user created.
 */
package com.lanletra.jobs.ui.registration

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val host = AppHost().startServer()
    /**
     * The one number every sign-in here uses; its OTP is delivered in signIn.
     */
    private val phone = "9876543210"

    @Before
    fun catalogues() {
        // Two cities, both with jobs; Bengaluru's id "1" is the one localities are registered
        // under, and the details test expects it as the user's cityId.
        host.server.setMetadataOptions(
            "js_cities",
            listOf(
                mapOf("id" to "1", "label" to "Bengaluru", "has_jobs" to true),
                mapOf("id" to "2", "label" to "Mysuru", "has_jobs" to true),
            )
        )
        // Localities are keyed by city id, so only Bengaluru, the city fillDetails picks, has any.
        host.server.setLocalities(
            "1",
            listOf(
                mapOf("id" to "11", "label" to "Koramangala", "latitude" to 12.93, "longitude" to 77.62),
                mapOf("id" to "12", "label" to "Indiranagar", "latitude" to 12.97, "longitude" to 77.64),
            )
        )
        // Graduate has id 5, which the details test expects as the user's qualificationId.
        host.server.setMetadataOptions(
            "qualifications",
            listOf(mapOf("id" to 3, "name" to "10th pass"), mapOf("id" to 5, "name" to "Graduate"))
        )
        // Category ids 7, 8 and 9 are the values the role tests expect in the server's records.
        host.server.setMetadataOptions(
            "categories",
            listOf(mapOf("id" to 7, "title" to "Driver"), mapOf("id" to 8, "title" to "Delivery"), mapOf("id" to 9, "title" to "Cook"))
        )
    }

    @After
    fun stop() = host.stop()

    /** Signs a new user in with the number and the OTP that the server sent by SMS. */
    private fun signIn(): RegistrationProfileDetails {
        // The number screen's views are looked up on the activity that launch makes current.
        host.launch()
        host.current.findViewById<EditText>(R.id.mobileNumberEditText).setText(phone)
        host.current.findViewById<View>(R.id.getStartedButton).performClick()
        host.settle()
        // deliverSms hands the app the SMS for this number, so no code is typed.
        host.deliverSms(phone)
        host.settle()
        val navHost = (host.current as RegistrationActivity).supportFragmentManager
            .findFragmentById(R.id.registration_nav_host_container)!!
        // The nav host's primary navigation fragment is the current step; the cast fails the test
        // if sign-in did not lead to the details screen.
        return navHost.childFragmentManager.primaryNavigationFragment as RegistrationProfileDetails
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly, or null when none matches.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun tap(root: View, text: String) {
        find(root, text)!!.performClick()
        // Uses follow = false, as every step here does except signIn and giveExperience, which
        // call settle() without it.
        host.settle(follow = false)
    }

    /** Taps [text] in the picker that [fragment] opened under [tag]. */
    private fun pick(fragment: Fragment, tag: String, text: String) {
        // Pickers are child fragments of the details fragment, found by tag; the cast fails the
        // test if the tag names no DialogFragment.
        val sheet = fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        tap(sheet.requireView(), text)
    }

    /** Fills the details screen up to the experience; [fresher] picks the fresher chip. */
    private fun fillDetails(details: RegistrationProfileDetails, name: String, fresher: Boolean) {
        val view = details.requireView()
        view.findViewById<EditText>(R.id.fullNameEditText).setText(name)
        tap(view, "Female")
        view.findViewById<View>(R.id.cityEditText).performClick()
        // Settles after opening the field so that the picker fragment exists before pick looks it
        // up by tag.
        host.settle(follow = false)
        pick(details, "CityBottomSheet", "Bengaluru")
        view.findViewById<View>(R.id.localityEditText).performClick()
        host.settle(follow = false)
        // The locality is picked after the city, since localities are seeded only for city "1".
        pick(details, "LocalityCityBottomSheet", "Indiranagar")
        tap(view, "Graduate")
        // Both labels are on the same screen; the salary test switches from one to the other.
        tap(view, if (fresher) "Fresher" else "Experienced")
    }

    /** The registration screen shown now. */
    private fun screen(): Fragment {
        val navHost = (host.current as RegistrationActivity).supportFragmentManager
            .findFragmentById(R.id.registration_nav_host_container)!!
        // Read again on each call, since the destination changes as the flow moves on.
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /** Sends the details of a fresher and moves on to the job roles. */
    private fun detailsSent(): View {
        val details = signIn()
        fillDetails(details, "Asha Rao", fresher = true)
        details.requireView().findViewById<View>(R.id.buttonStartCategorySelection).performClick()
        host.settle(follow = false)
        // Returns the view of the step reached after sending the details, which is the job roles
        // screen.
        return screen().requireView()
    }

    /** Ticks the job roles [roles] on the categories screen [view] and sends them. */
    private fun pickRoles(view: View, vararg roles: String) {
        // Each role is matched by its label and its parent, the whole row, takes the click; all
        // roles are ticked before a single settle.
        roles.forEach { (find(view, it)!!.parent as View).performClick() }
        host.settle(follow = false)
        // Next sends the ticked roles and moves on to the experience step.
        view.findViewById<View>(R.id.buttonNext).performClick()
        host.settle(follow = false)
    }

    /** Picks [experience] on each job role's page and goes on with Next, the last to the jobs. */
    private fun giveExperience(vararg experience: String) {
        // Each value must be a label on the page shown at that moment; the view is read again on
        // each pass because Next moves on to another page or, after the last one, to the
        // dashboard.
        experience.forEach {
            val view = screen().requireView()
            tap(view, it)
            view.findViewById<View>(R.id.chipNext).performClick()
            host.settle()
        }
    }

    @Test
    fun aNewUserGoesThroughTheJobRolesAndTheirExperienceToTheDashboard() {
        val roles = detailsSent()
        // After the details are sent, the checkpoint saved locally is CATEGORIES.
        assertEquals("CATEGORIES", AppPreferences.getCheckpointKey())
        pickRoles(roles, "Driver", "Cook")
        assertTrue(screen() is com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment)
        assertEquals("CATEGORY_DETAILS", AppPreferences.getCheckpointKey())

        // The registration activity is kept so the test can check that it finishes once the
        // dashboard opens.
        val registration = host.current
        // Driver gets "1 to 3 years" and Cook gets "No experience", in the order the roles were
        // ticked.
        giveExperience("1 to 3 years", "No experience")
        assertTrue(host.current is com.lanletra.jobs.ui.dashboard.DashboardActivity)
        assertTrue(registration.isFinishing)
        assertEquals("DASHBOARD", AppPreferences.getCheckpointKey())

        val user = host.server.usersById.values.single()
        assertEquals("DASHBOARD", host.server.registration.checkpointOf(user.id))
        // Roles are stored in the order they were ticked: Driver is 7 and Cook is 9.
        assertEquals(listOf(7, 9), host.server.registration.categoriesOf(user.id).map { (it["category_id"] as Number).toInt() })
        // Experience is stored as a timeline number per role: here "1 to 3 years" arrives as 2 and
        // "No experience" as 0.
        assertEquals(
            listOf(7 to 2, 9 to 0),
            host.server.registration.experienceOf(user.id).map { (it["category_id"] as Number).toInt() to (it["timeline"] as Number).toInt() }
        )
        // Although the details screen chose Fresher, one role with experience leaves the user not
        // a fresher, both on the server and locally.
        assertEquals(false, user.isFresher)
        assertFalse(AppPreferences.isFresher())
    }

    @Test
    fun withoutAJobRoleNextStaysOffAndTheStepIsNotSent() {
        val view = detailsSent()
        val next = view.findViewById<View>(R.id.buttonNext)
        // Next starts disabled while no role is ticked.
        assertFalse(next.isEnabled)
        val driver = find(view, "Driver")!!.parent as View
        driver.performClick()
        host.settle(follow = false)
        assertTrue(next.isEnabled)
        // Unticking the only role leaves none.
        driver.performClick()
        host.settle(follow = false)
        assertFalse(next.isEnabled)

        val user = host.server.usersById.values.single()
        // Nothing was sent: the server holds no categories and its checkpoint is still CATEGORIES.
        assertTrue(host.server.registration.categoriesOf(user.id).isEmpty())
        assertEquals("CATEGORIES", host.server.registration.checkpointOf(user.id))
    }

    @Test
    fun aSearchedJobRoleIsListedFirstAndCanBePicked() {
        val view = detailsSent()
        // Typing alone filters the list, with no submit; settling lets the list rebuild.
        view.findViewById<EditText>(R.id.searchJobRolesET).setText("deliv")
        host.settle(follow = false)
        val list = view.findViewById<ViewGroup>(R.id.categoriesRV)
        // A row is either a view holding jobCatTitle or a plain TextView header; the elvis falls
        // back to the row's own text when it has no title view.
        val rows = (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.jobCatTitle) ?: list.getChildAt(it) as TextView).text.toString() }
        // Matches come first under a header with their count, then the full list follows, so
        // Delivery appears twice.
        assertEquals(listOf("Search results (1)", "Delivery", "All job roles", "Driver", "Delivery", "Cook"), rows)

        // find takes the first Delivery in tree order, the one under the search results, and the
        // server receives id 8 once.
        pickRoles(view, "Delivery")
        val user = host.server.usersById.values.single()
        assertEquals(listOf(8), host.server.registration.categoriesOf(user.id).map { (it["category_id"] as Number).toInt() })
    }

    @Test
    fun aUserWithoutExperienceInAnyRoleIsAFresher() {
        pickRoles(detailsSent(), "Delivery")
        val next = screen().requireView().findViewById<View>(R.id.chipNext)
        // Next waits for the role's experience.
        assertFalse(next.isEnabled)
        giveExperience("No experience")
        assertTrue(host.current is com.lanletra.jobs.ui.dashboard.DashboardActivity)

        val user = host.server.usersById.values.single()
        // A single role with "No experience" is stored as timeline 0, and the user is a fresher on
        // the server and locally.
        assertEquals(listOf(8 to 0), host.server.registration.experienceOf(user.id).map { (it["category_id"] as Number).toInt() to (it["timeline"] as Number).toInt() })
        assertEquals(true, user.isFresher)
        assertTrue(AppPreferences.isFresher())
    }

    @Test
    fun aNewUserFillsTheProfileDetailsAndTheServerKeepsThem() {
        val details = signIn()
        val next = details.requireView().findViewById<View>(R.id.buttonStartCategorySelection)
        // Next is disabled on an empty form.
        assertFalse(next.isEnabled)

        fillDetails(details, "Asha Rao", fresher = true)
        assertTrue(next.isEnabled)
        next.performClick()
        host.settle(follow = false)

        val user = host.server.usersById.values.single()
        assertEquals("Asha Rao", user.name)
        assertEquals("Female", user.gender)
        assertEquals("1", user.cityId)
        // Locality "12" is Indiranagar and qualification 5 is Graduate, both picked in
        // fillDetails.
        assertEquals("12", user.localityId)
        assertEquals(5, user.qualificationId)
        // A fresher's salary reaches the server as 0.
        assertEquals(0, user.currentSalary)
        assertEquals("CATEGORIES", host.server.registration.checkpointOf(user.id))
    }

    @Test
    fun anExperiencedUserIsAskedForTheSalaryAndAFresherIsNot() {
        val details = signIn()
        val view = details.requireView()
        val next = view.findViewById<View>(R.id.buttonStartCategorySelection)
        val salary = view.findViewById<View>(R.id.salaryLayout)

        fillDetails(details, "Ravi", fresher = false)
        // Choosing Experienced shows the salary field and clears the local fresher flag, and Next
        // stays disabled until a salary is entered.
        assertEquals(View.VISIBLE, salary.visibility)
        assertFalse(AppPreferences.isFresher())
        assertFalse(next.isEnabled)
        // The salary is typed with a thousands separator, and that value enables Next.
        view.findViewById<EditText>(R.id.salaryValue).setText("18,000")
        host.settle(follow = false)
        assertTrue(next.isEnabled)

        // Switching back to Fresher hides the salary and enables Next again without one.
        tap(view, "Fresher")
        // Checked with != VISIBLE because a hidden field may be either GONE or INVISIBLE.
        assertTrue(salary.visibility != View.VISIBLE)
        assertTrue(AppPreferences.isFresher())
        assertTrue(next.isEnabled)
    }

    @Test
    fun withoutAQualificationNextStaysOffAndNothingIsSent() {
        val details = signIn()
        val view = details.requireView()
        fillDetails(details, "Asha", fresher = true)
        // Unticking the qualification leaves a required field empty.
        tap(view, "Graduate")
        val next = view.findViewById<View>(R.id.buttonStartCategorySelection)
        assertFalse(next.isEnabled)

        // Clicking the disabled Next must send nothing, so the user stays without a name and at
        // the USER_INFORMATION checkpoint.
        next.performClick()
        host.settle(follow = false)
        val user = host.server.usersById.values.single()
        assertEquals(null, user.name)
        assertEquals("USER_INFORMATION", host.server.registration.checkpointOf(user.id))
    }
}
