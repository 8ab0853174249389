/*
 * Handles taps on bottom navigation menu items, and kind chooses which tab's rule runs. Each
 * branch reads the selected item of the binding's c, cast to BottomNavigationView, before it
 * navigates. That way it still sees the tab that was active before the tap. When that tab is the
 * tapped one, the branch posts a scroll-to-top fragment result instead of treating the tap as a
 * new visit. Every branch then navigates through NavigationUI and returns true.
 */
package app.dashboard.handlers

import android.support.v4.media.b_2
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import androidx.navigation.ui.NavigationUI

class BottomNavItemClickListener(val binding: b_2, val activity: DashboardActivity, val kind: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem) = binding.run {
        when (kind) {
            0 -> {
                // Kind 0 flips the rule: a tap that comes from any other tab logs SEEKHO_VISITED
                // with the shared view model's current source, and only a repeat tap on learn
                // posts scroll_to_top_seekho.
                if ((c as BottomNavigationView).selectedItemId != R.id.learn) activity.logEventWithDefaults(AnalyticsEvent.SEEKHO_VISITED, EventParams.of("source" to activity.sharedViewModel.currentSource())) else activity.supportFragmentManager.setFragmentResult("scroll_to_top_seekho", EventParams.empty())
                NavigationUI.onNavDestinationSelected(item, activity.navController)
                true
            }
            1 -> {
                if ((c as BottomNavigationView).selectedItemId == R.id.profile) activity.supportFragmentManager.setFragmentResult("scroll_to_top_profile", EventParams.empty())
                NavigationUI.onNavDestinationSelected(item, activity.navController)
                true
            }
            2 -> {
                if ((c as BottomNavigationView).selectedItemId == R.id.applies) activity.supportFragmentManager.setFragmentResult("scroll_to_top_APPLIES", EventParams.empty())
                NavigationUI.onNavDestinationSelected(item, activity.navController)
                true
            }
            3 -> {
                if ((c as BottomNavigationView).selectedItemId == com.appsflyer.R.id.home) activity.supportFragmentManager.setFragmentResult("scroll_to_top_home", EventParams.empty())
                NavigationUI.onNavDestinationSelected(item, activity.navController)
                true
            }
            else -> {
                // Any kind above 3 or below 0 lands here and uses the jobs tab.
                if ((c as BottomNavigationView).selectedItemId == R.id.jobs) activity.supportFragmentManager.setFragmentResult("scroll_to_top_srp", EventParams.empty())
                NavigationUI.onNavDestinationSelected(item, activity.navController)
                true
            }
        }
    }
}
