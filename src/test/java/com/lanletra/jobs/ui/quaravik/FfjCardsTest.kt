/*
 * Robolectric tests of FFJ's job cards, reached through the notification bell and the bucket row
 * at the head of the notifications. The server is seeded with jobs and, where wanted, an
 * eligibility flag for the user. The test then clicks through the real screens and checks what the
 * server recorded: an application for an applied card and a "negative" action for a hidden one.
 * For an ineligible user the test checks that no bucket row or FFJ screen appears.
 */
package com.lanletra.jobs.ui.quaravik

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** FFJ's job cards: opened from the notifications' bucket row, each card's action reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FfjCardsTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Returns what jobs.add returns, which is compared below with the job ids the server records.
     */
    private fun job(title: String) = host.server.jobs.add(mapOf("job_title" to title, "company" to mapOf("name" to "Acme")))

    /**
     * Null when FFJ is not shown, which the tests use to check that it has closed.
     */
    private fun ffj(): FFJFragment? =
        host.shown<FFJFragment>()

    private fun openBell() {
        host.current.findViewById<View>(R.id.notificationBellLayout).performClick()
        host.settle()
    }

    @Test
    fun anEligibleUserActsOnTheCardsAndTheActionsReachTheServer() {
        val first = job("Driver")
        val second = job("Delivery boy")
        val userId = host.signedIn()
        // Eligibility is set before launch, so the notifications opened afterwards can offer the
        // bucket.
        host.server.ffj.setEligible(userId, true)
        host.launch()
        openBell()
        // The bucket's row heads the notifications; its tap opens FFJ.
        val bucketRow = generateSequence(host.current.findViewById<View>(R.id.buttonNext)) { it.parent as? View }.first { it.parent is RecyclerView }
        // The walk up from buttonNext stops at the view whose parent is the RecyclerView, which is
        // the whole row; the row, not the button, takes the click.
        bucketRow.performClick()
        host.settle()
        assertNotNull(ffj())
        val cards = ffj()!!.requireView().findViewById<RecyclerView>(R.id.viewPagerFFJ)
        // Two jobs were seeded, so two cards are expected.
        assertEquals(2, cards.adapter?.itemCount)

        val firstCard = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Driver", firstCard.findViewById<android.widget.TextView>(R.id.jobTitle).text.toString())
        // Applies to the first card, hides the second.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chipApplyOrCall).performClick()
        host.settle()
        cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.chipHide).performClick()
        host.settle()

        // Only the applied job becomes an application; the hidden job is recorded as the action
        // "negative".
        assertEquals(listOf(first), host.server.applications.of(userId).map { it.jobId })
        assertEquals(listOf(second to "negative"), host.server.ffj.actionsOf(userId).map { it.jobId to it.action })
        // The last card acted on, the bucket closes.
        assertNull(ffj())
    }

    @Test
    fun anIneligibleUserIsNotOfferedTheBucket() {
        job("Driver")
        host.signedIn()
        host.launch()
        openBell()
        // buttonNext is absent from the whole screen for a user never marked eligible.
        assertNull(host.current.findViewById<View>(R.id.buttonNext))
        assertNull(ffj())
    }
}
