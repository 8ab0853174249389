/*
 * Robolectric tests for the TAMO partner flow that starts from the home screen's card. The server
 * marks the user eligible and holds two yes-or-no questions. Tapping the card opens the partner
 * info page, whose apply button opens the screening. There each question appears only after the
 * one before it is answered, and submit is enabled once all are answered. The tests check the
 * success page, the answers stored on the server, the applied state and the card's removal. They
 * also cover dismissing the card and a screening refused because eligibility ended.
 */
package com.lanletra.jobs.ui.peldera

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.chip.Chip
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.PeldeRaSuccessFragment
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
class TamoTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Every question has the same two options, Yes (id 1) and No (id 2), so a chip is told apart
     * only by its position.
     */
    private fun question(id: Int, text: String) = mapOf(
        "id" to id, "question" to text, "type" to "SINGLE_CHIP",
        "options" to listOf(mapOf("id" to 1, "value" to "Yes"), mapOf("id" to 2, "value" to "No")),
    )

    private val questions = listOf(question(1, "Have you passed class 10?"), question(2, "Can you work in shifts?"))

    /** The fragment in front of the dashboard's navigation host. */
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

    /**
     * Unlike a search for shown views, this counts every chip with the text in tree order, so
     * index 1 is the second question's chip.
     */
    private fun chip(text: String, index: Int): Chip =
        views(screen()!!.requireView()).filterIsInstance<Chip>().filter { it.text == text }[index]

    /** A signed-in user whom the server offers the TAMO card, on the home screen. */
    private fun eligibleUserAtHome(): Int {
        val userId = host.signedIn()
        // Eligibility and the question list are both set on the server before launch, so home
        // offers the card.
        host.server.campaigns.setTamoEligible(userId, true)
        host.server.campaigns.setTamoQuestions(questions)
        host.launch()
        assertTrue(screen() is HomeFragment)
        return userId
    }

    /** The home list's TAMO card, found by its title. */
    private fun tamoCard(): View? = views(screen()!!.requireView())
        .firstOrNull { it is TextView && it.isShown && it.text == host.app.getString(R.string.home_tamo_title) }?.parent as View?

    @Test
    fun theTamoCardLeadsThroughTheScreeningToTheSuccessPageWithTheAnswersOnTheServer() {
        val userId = eligibleUserAtHome()
        // The card's action button opens the partner info page, not the screening.
        tap(tamoCard()!!.findViewById(R.id.rowAction))
        assertTrue(screen() is TataMotorInfoFragment)

        tap(screen()!!.requireView().findViewById(R.id.applyButton))
        val screening = screen() as TataMotorScreeningFragment
        // One question at a time: the second shows once the first is answered.
        assertEquals(1, screening.adapter!!.itemCount)
        tap(chip("Yes", 0))
        assertEquals(2, screening.adapter!!.itemCount)
        val submit = screening.binding.submitButton
        // The second question is open, so submit stays disabled.
        assertFalse(submit.isEnabled)
        // Index 1 is the second question's Yes, since index 0 is the first question's.
        tap(chip("Yes", 1))
        assertTrue(submit.isEnabled)
        tap(submit)

        assertTrue(screen() is PeldeRaSuccessFragment)
        assertTrue(host.describe().contains(host.app.getString(R.string.tata_motor_success_text)))
        // Both answers are option 1 (Yes), stored in question order.
        assertEquals(
            listOf(mapOf("question_id" to 1, "option_id" to 1), mapOf("question_id" to 2, "option_id" to 1)),
            host.server.campaigns.tamoAnswers(userId),
        )

        // Back on the partner page the user has applied; home no longer offers the card.
        tap(screen()!!.requireView().findViewById(R.id.backIcon))
        // The info page now shows its applied button.
        assertTrue(screen()!!.requireView().findViewById<View>(R.id.appliedButton).isShown)
        tap(screen()!!.requireView().findViewById(R.id.backIcon))
        assertTrue(screen() is HomeFragment)
        // Once applied, home no longer shows the card.
        assertNull(tamoCard())
    }

    @Test
    fun notNowDismissesTheCardOnTheServer() {
        val userId = eligibleUserAtHome()
        // Not now on the card clears the user's eligibility on the server and sends no answers.
        tap(tamoCard()!!.findViewById(R.id.rowDismiss))
        assertFalse(host.server.campaigns.isTamoEligible(userId))
        assertNull(host.server.campaigns.tamoAnswers(userId))
    }

    @Test
    fun aScreeningThatTheServerNoLongerOffersShowsItsErrorAndStaysOnThePartnerPage() {
        val userId = eligibleUserAtHome()
        tap(tamoCard()!!.findViewById(R.id.rowAction))
        // Eligibility ends after the info page opened but before apply, so the server refuses the
        // screening.
        host.server.campaigns.setTamoEligible(userId, false)
        tap(screen()!!.requireView().findViewById(R.id.applyButton))

        assertTrue(screen() is TataMotorInfoFragment)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)
        // The server's refusal is shown in the app's toast view, and the info page stays on
        // screen.
        assertEquals("This screening is not open to you", toast.text.toString())
    }
}
