/*
 * Robolectric tests for the LCS campaign form that a signed-in user opens from the home screen's
 * card. The server holds a three-question form whose answers branch: each option's value names the
 * next question, or ends the form when it is null. The tests tap chips and check which questions
 * are shown, whether submit is enabled, what the server recorded and where navigation ends.
 * screen() returns the visible fragment inside the activity's navigation host, and views()
 * flattens its view tree so chips and question texts can be found by text.
 */
package com.lanletra.jobs.ui.lcs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.chip.Chip
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.v4.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LcsTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** A question whose options lead on to the question their value names (none: the form ends). */
    private fun question(id: Int, text: String, vararg options: Triple<Int, String, Int?>) = mapOf(
        "id" to id, "question" to text, "type" to "SINGLE_CHIP",
        "options" to options.map { (optionId, label, next) -> mapOf("id" to optionId, "label" to label, "value" to next?.toString()) },
    )

    /**
     * The branches: question 1's Yes (11) leads to question 2 and its No (12) leads to question 3,
     * and every option of questions 2 and 3 ends the form.
     */
    private val questions = listOf(
        question(1, "Do you have a driving licence?", Triple(11, "Yes", 2), Triple(12, "No", 3)),
        question(2, "Which vehicle do you drive?", Triple(21, "Car", null), Triple(22, "Truck", null)),
        question(3, "Would you like to learn driving?", Triple(31, "Yes", null), Triple(32, "No", null)),
    )

    /**
     * Looks one level down, among the child fragments of the activity's fragments, and takes the
     * last visible one; it is null when none is visible.
     */
    private fun screen(): Fragment? = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.lastOrNull { it.isVisible }

    /**
     * Pre-order list of the root and all of its descendants.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun tap(view: View) {
        view.performClick()
        host.settle()
    }

    /** The chip of the [index]th question shown with [text]. */
    private fun chip(text: String, index: Int = 0): Chip =
        views(screen()!!.requireView()).filterIsInstance<Chip>().filter { it.text == text && it.isShown }[index]

    /**
     * The texts of the shown question views in tree order, which is the order the form lists them.
     */
    private fun shownQuestions(): List<String> = views(screen()!!.requireView())
        .filter { it.id == R.id.questionText && it.isShown }.map { (it as TextView).text.toString() }

    /** A signed-in user whom the server gives the campaign, at the home screen's LCS card; returns (user, campaign). */
    private fun atTheCard(): Pair<Int, Int> {
        val userId = host.signedIn()
        val campaignId = host.server.campaigns.addLcsCampaign(
            mapOf("lcs_title" to "Drive with our partner"), questions, "Thank you", "Our partner will call you soon",
        )
        // Giving the campaign to the user is what makes the home screen offer its card at launch.
        host.server.campaigns.giveLcsCampaign(userId, campaignId)
        host.launch()
        assertTrue(screen() is HomeFragment)
        return userId to campaignId
    }

    /**
     * The card is the parent of the shown text that equals the LCS title string; when no card is
     * shown the result is null, which the first test expects after submitting.
     */
    private fun lcsCard(): View? = views(screen()!!.requireView())
        .firstOrNull { it is TextView && it.isShown && it.text == host.app.getString(R.string.home_lcs_title) }?.parent as View?

    @Test
    fun theCampaignFormFilledFromTheHomeCardReachesItsSuccessPageWithTheAnswersOnTheServer() {
        val (userId, campaignId) = atTheCard()
        // The card was seen: its impression is on the server.
        assertEquals(1, host.server.campaigns.lcsImpressions(userId, campaignId))
        // The card's action button opens the form.
        tap(lcsCard()!!.findViewById(R.id.rowAction))

        val form = screen() as LCSFragment
        assertTrue(host.describe().contains("Drive with our partner"))
        // At first only the root question is shown.
        assertEquals(listOf("Do you have a driving licence?"), shownQuestions())
        // The answer leads on to the question it names.
        tap(chip("No"))
        // No (option 12) has the value 3, so question 3 follows question 1.
        assertEquals(listOf("Do you have a driving licence?", "Would you like to learn driving?"), shownQuestions())
        assertFalse(form.binding.submitButton.isEnabled)
        // Index 1 skips question 1's own Yes chip, so this taps question 3's Yes (option 31).
        tap(chip("Yes", 1))
        assertTrue(form.binding.submitButton.isEnabled)
        tap(form.binding.submitButton)

        assertTrue(screen() is LCSSuccess)
        val page = host.describe()
        assertTrue(page, page.contains("Thank you") && page.contains("Our partner will call you soon"))
        // Answers are recorded per question in the order shown: question 1 with option 12 (No),
        // then question 3 with option 31 (Yes).
        assertEquals(
            listOf(mapOf("question_id" to 1, "option_id" to 12), mapOf("question_id" to 3, "option_id" to 31)),
            host.server.campaigns.lcsAnswers(userId, campaignId),
        )

        // Home again: the answered campaign offers its card no more.
        tap(screen()!!.requireView().findViewById(R.id.backIcon))
        assertTrue(screen() is HomeFragment)
        assertNull(lcsCard())
    }

    @Test
    fun aQuestionLeftOpenKeepsTheFormFromBeingSent() {
        val (userId, campaignId) = atTheCard()
        tap(lcsCard()!!.findViewById(R.id.rowAction))
        val form = screen() as LCSFragment
        // Yes (option 11) has the value 2, so question 2 opens and needs an answer.
        tap(chip("Yes"))
        // The follow-up question is still open, so the form cannot be sent.
        assertEquals(listOf("Do you have a driving licence?", "Which vehicle do you drive?"), shownQuestions())
        assertFalse(form.binding.submitButton.isEnabled)
        // Null means the server never received a submission for this campaign.
        assertNull(host.server.campaigns.lcsAnswers(userId, campaignId))
    }

    @Test
    fun aFormWhoseCampaignClosedMeanwhileShowsTheServersRefusalAndCloses() {
        val (userId, campaignId) = atTheCard()
        tap(lcsCard()!!.findViewById(R.id.rowAction))
        val form = screen() as LCSFragment
        tap(chip("No"))
        tap(chip("Yes", 1))
        // Meanwhile the server gives the user another campaign: this one is closed.
        val other = host.server.campaigns.addLcsCampaign(emptyMap(), questions, null, null)
        host.server.campaigns.giveLcsCampaign(userId, other)
        tap(form.binding.submitButton)

        // The refusal is shown in the app's own toast view, in its message field; the form then
        // closes back to home, and the first campaign has no answers.
        assertEquals("This campaign is closed", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message).text.toString())
        assertTrue(screen() is HomeFragment)
        assertNull(host.server.campaigns.lcsAnswers(userId, campaignId))
    }
}
