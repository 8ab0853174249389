/*
 * Checks in-app campaigns published with host.publishInApp for a signed-in user on the dashboard.
 * A campaign's view is found through its id, used as a view tag. The tests check that the view is
 * the decor view's last child and that a campaign for another activity is not attached. They also
 * check that a dismiss time removes it once the main looper runs that long, and that back removes
 * a native or HTML campaign without finishing the activity.
 */
package com.lanletra.jobs.ui.dashboard

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InAppTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Null when no view in the window carries the tag, which is how removal is checked.
     */
    private fun campaignView(id: String): View? = host.current.window.decorView.findViewWithTag(id)

    @Test
    fun aCampaignForTheHomeScreenShowsOverIt() {
        host.signedIn()
        host.publishInApp("welcome", "New jobs near you today", DashboardActivity::class.java.name)
        host.launch()

        assertEquals(DashboardActivity::class.java, host.current.javaClass)
        val root = host.current.window.decorView as ViewGroup
        val view = campaignView("welcome")!!
        // On the screen's root, above the content.
        assertEquals(root, view.parent)
        // As the last child, it is drawn above the activity's content.
        assertEquals(root.childCount - 1, root.indexOfChild(view))
        assertTrue(host.describe(), host.describe().contains("New jobs near you today"))
    }

    @Test
    fun aCampaignForAnotherScreenIsNotShown() {
        host.signedIn()
        host.publishInApp("login-tip", "Sign in faster", LoginActivity::class.java.name)
        host.launch()

        assertEquals(DashboardActivity::class.java, host.current.javaClass)
        assertNull(campaignView("login-tip"))
        assertFalse(host.describe().contains("Sign in faster"))
    }

    @Test
    fun aCampaignWithADismissTimeClosesItself() {
        host.signedIn()
        host.publishInApp("brief", "Complete your profile", dismissSeconds = 600)
        host.launch()
        assertTrue(campaignView("brief")!!.isShown)

        // Advances the main looper's clock by the full 600 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600))
        assertNull(campaignView("brief"))
    }

    @Test
    fun theBackKeyClosesACampaign() {
        host.signedIn()
        host.publishInApp("tip", "Tap a job to apply", native = true)
        host.launch()
        val view = campaignView("tip")!!
        // The campaign holds focus, so the key events dispatched below reach it.
        assertTrue(view.hasFocus())

        // Another key leaves it on screen.
        host.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertTrue(view.isShown)

        // Both down and up are sent, as with a real key press.
        host.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        host.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.settle(2)
        assertNull(campaignView("tip"))
        assertEquals(DashboardActivity::class.java, host.current.javaClass)
        // The campaign takes the back press, so the activity stays open.
        assertFalse(host.current.isFinishing)
    }

    @Test
    fun theBackKeyClosesAnHtmlCampaign() {
        host.signedIn()
        host.publishInApp("offer", "Premium jobs this week")
        host.launch()
        assertTrue(campaignView("offer")!!.hasFocus())

        host.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        host.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.settle(2)
        assertNull(campaignView("offer"))
        assertFalse(host.current.isFinishing)
    }
}
