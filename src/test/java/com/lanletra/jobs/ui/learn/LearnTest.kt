package com.lanletra.jobs.ui.learn

import android.view.View
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LearnTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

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

    @Test
    fun theLearnTabListsTheServersContent() {
        host.server.learn.add(video("Interview tips", "Interview"))
        host.server.learn.add(video("Writing a CV", "CV"))
        openLearnTab()
        val screen = host.describe()
        println(screen)
        assertTrue(screen, screen.contains("LearnFragment"))
        assertTrue(screen, screen.contains("Interview tips"))
        assertTrue(screen, screen.contains("Writing a CV"))
    }
}
