/*
 * Robolectric tests for the learn tab's feed against the local server: listing, saving, filtering
 * by tag and opening a video full screen. Each test seeds videos through video(), signs a user in,
 * launches the app and taps the learn item of the bottom navigation. It then acts on feed cards
 * found by title and checks both host.describe() and what the server recorded for the user.
 */
package com.lanletra.jobs.ui.learn

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LearnTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * media_url is "yt" plus the label with non-letters and non-digits dropped, for example
     * "Interview tips" gives "ytInterviewtips"; every video starts with 3 likes.
     */
    private fun video(label: String, vararg tags: String) = mapOf(
        "content_type" to "VIDEO", "label" to label, "media_url" to "yt$label".filter { it.isLetterOrDigit() },
        "tags" to tags.toList(), "likes" to 3L
    )

    /** A signed-in user opens the learn tab from the dashboard's bottom navigation. */
    private fun openLearnTab() {
        host.signedIn()
        host.launch()
        host.current.findViewById<View>(R.id.learn).performClick()
        host.settle()
    }

    /** The card of the learn feed whose title is [title]. */
    private fun card(title: String): View {
        val list = host.current.findViewById<RecyclerView>(R.id.learnRecyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleTV).text == title }
    }

    @Test
    fun theLearnTabListsTheServersContent() {
        host.server.learn.add(video("Interview tips", "Interview"))
        host.server.learn.add(video("Writing a CV", "CV"))
        host.signedIn()
        host.launch()
        val learnTab = host.current.findViewById<View>(R.id.learn)
        assertTrue(learnTab.isShown)
        learnTab.performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("LearnFragment"))
        assertTrue(screen, screen.contains("Interview tips"))
        assertTrue(screen, screen.contains("Writing a CV"))
    }

    @Test
    fun aSavedItemIsStoredAndListedOnTheSavedScreen() {
        val userId = host.signedIn()
        // add returns the item's id, which savedBy and likedBy report back.
        val tips = host.server.learn.add(video("Interview tips", "Interview"))
        host.server.learn.add(video("Writing a CV", "CV"))
        host.launch()
        host.current.findViewById<View>(R.id.learn).performClick()
        host.settle()

        card("Interview tips").findViewById<View>(R.id.SaveTv).performClick()
        host.settle()
        // Saving reaches the server at once, before the saved screen is opened.
        assertEquals(listOf(tips), host.server.learn.savedBy(userId))

        host.current.findViewById<View>(R.id.bookMarkLayout).performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("BookmarkLearnContentFragment"))
        assertTrue(screen, screen.contains("Interview tips"))
        // The saved screen lists only the saved item.
        assertFalse(screen, screen.contains("Writing a CV"))
    }

    @Test
    fun aTagChipFiltersTheFeed() {
        host.server.learn.add(video("Interview tips", "Interview"))
        host.server.learn.add(video("Writing a CV", "CV"))
        host.server.learn.add(video("CV mistakes", "CV", "Interview"))
        openLearnTab()

        val chips = host.current.findViewById<ChipGroup>(R.id.chipGroup)
        // A chip's text is the tag with its count of items: CV is on "Writing a CV" and "CV
        // mistakes", so the chip reads "CV (2)".
        val cv = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "CV (2)" }
        cv.performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("Writing a CV"))
        assertTrue(screen, screen.contains("CV mistakes"))
        assertFalse(screen, screen.contains("Interview tips"))
        // Passes if the held chip is checked or if any chip now in the group with that text is
        // checked, so it still holds if the group's chips are rebuilt after the click.
        assertTrue(cv.isChecked || (0 until chips.childCount).any { (chips.getChildAt(it) as Chip).let { c -> c.isChecked && c.text == "CV (2)" } })
    }

    @Test
    fun aTappedCardPlaysItsVideoFullScreenWhereItCanBeLiked() {
        val userId = host.signedIn()
        val tips = host.server.learn.add(video("Interview tips", "Interview"))
        host.launch()
        host.current.findViewById<View>(R.id.learn).performClick()
        host.settle()

        // Tapping the card's video area opens the full-screen player.
        card("Interview tips").findViewById<View>(R.id.parentVideoLayout).performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("FullscreenVideoFragment"))
        assertTrue(screen, screen.contains("Interview tips"))

        host.current.findViewById<View>(R.id.closeIcon).performClick()
        host.settle()
        // After closing the player, the server holds a like from this user for the item.
        assertEquals(setOf(tips), host.server.learn.likedBy(userId))
        // The card's count reads 4: the 3 seeded likes plus this user's one.
        assertEquals("4", host.current.findViewById<TextView>(R.id.durationText).text.toString())
    }
}
