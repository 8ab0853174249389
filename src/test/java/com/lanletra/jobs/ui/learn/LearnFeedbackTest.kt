/*
 * Robolectric tests for the feedback sheet that the learn tab opens once the main looper's clock
 * has run five minutes on it. stayOnTheLearnTab seeds the feedback options and one video, opens
 * the tab, checks that no sheet is shown yet, and advances the clock. The tests then tap option
 * chips in the sheet and submit. They check what the server stored and whether the sheet closed,
 * and that submit is enabled only while a chip is picked.
 */
package com.lanletra.jobs.ui.learn

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LearnFeedbackTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** A signed-in user opens the learn tab and stays on it for the five minutes its feedback timer counts. */
    private fun stayOnTheLearnTab(): Int {
        val userId = host.signedIn()
        // The option ids run across both lists in order: Useful videos 1, Easy to follow 2, Videos
        // too long 3, Other 4.
        host.server.learn.setFeedbackOptions(listOf("Useful videos", "Easy to follow"), listOf("Videos too long", "Other"))
        host.server.learn.add(mapOf("content_type" to "VIDEO", "label" to "Interview tips", "media_url" to "ytInterview", "tags" to listOf("Interview")))
        host.launch()
        host.current.findViewById<View>(R.id.learn).performClick()
        host.settle()
        assertNull(host.shown<LearnFeedbackFragment>())
        // idleFor moves the paused main looper's clock forward five minutes and runs the delayed
        // work that falls due, which includes the sheet's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        host.settle()
        return userId
    }

    private fun chip(text: String): Chip {
        val chips = host.current.findViewById<ChipGroup>(R.id.optionsChipGroup)
        return (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text.toString() == text }
    }

    @Test
    fun theFeedbackPickedAfterFiveMinutesOnTheLearnTabGoesToTheServer() {
        val userId = stayOnTheLearnTab()
        assertNotNull(host.describe(), host.shown<LearnFeedbackFragment>())

        chip("Useful videos").performClick()
        chip("Other").performClick()
        // Picking Other shows the free-text field; its text is sent as that option's option_text.
        val text = host.current.findViewById<EditText>(R.id.editTxtFeedback)
        assertTrue(text.isShown)
        text.setText("More videos in Hindi")
        host.current.findViewById<View>(R.id.btnSubmit).performClick()
        host.settle()

        val sent = host.server.learn.feedbackOf(userId).single() as Map<*, *>
        // The ids are compared as Double, the type the decoded request body holds numbers in:
        // Useful videos is 1 with no text, and Other is 4 with the typed text.
        assertEquals(
            listOf(mapOf("option_id" to 1.0, "option_text" to null), mapOf("option_id" to 4.0, "option_text" to "More videos in Hindi")),
            sent["data"]
        )
        assertNull(host.shown<LearnFeedbackFragment>())
        assertNotNull(host.shown<LearnFragment>())
    }

    @Test
    fun nothingIsSentWhileNoOptionIsPicked() {
        val userId = stayOnTheLearnTab()
        val submit = host.current.findViewById<View>(R.id.btnSubmit)
        assertFalse(submit.isEnabled)
        chip("Videos too long").performClick()
        assertTrue(submit.isEnabled)
        // A second tap unchecks the only chip picked, so submit is disabled again.
        chip("Videos too long").performClick()
        assertFalse(submit.isEnabled)

        submit.performClick()
        host.settle()
        // The click on the disabled button sends nothing, and the sheet stays open.
        assertEquals(emptyList<Any?>(), host.server.learn.feedbackOf(userId))
        assertNotNull(host.shown<LearnFeedbackFragment>())
    }
}
