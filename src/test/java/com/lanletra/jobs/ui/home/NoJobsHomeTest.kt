/*
 * Checks routing for a signed-in user whose preferences mark another city: the no-jobs home
 * appears, and after the flag is cleared, the change-location chip leads to the regular home.
 */
package com.lanletra.jobs.ui.home

import android.widget.TextView
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoJobsHomeTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** A user who chose a city where there are no jobs yet (saved on an earlier visit). */
    private fun otherCityUser() {
        host.signedIn()
        // Set after signedIn and before launch, so the dashboard reads them when it starts.
        AppPreferences.setOtherCitySelected(true)
        AppPreferences.setOtherCityName("Shimla")
    }

    @Test
    fun aUserInAnotherCityLandsOnTheNoJobsHome() {
        otherCityUser()
        host.launch()
        val screen = host.describe()
        assertTrue(screen, screen.contains("NoJobsHomeFragment"))
        assertTrue(screen, screen.contains("We are not in Shimla yet"))
    }

    @Test
    fun changingTheLocationBackLeadsHome() {
        otherCityUser()
        val activity = host.launch()
        // Cleared before the tap, so the home chosen afterwards is the regular HomeFragment.
        AppPreferences.setOtherCitySelected(false)
        activity.findViewById<TextView>(R.id.changeLocationChip).performClick()
        host.settle()
        val screen = host.describe()
        assertTrue(screen, screen.contains("HomeFragment") && !screen.contains("NoJobsHomeFragment"))
    }
}
