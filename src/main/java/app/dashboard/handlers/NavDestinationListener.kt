/*
 * Reacts to navigation changes for two hosts, picked by kind. Kind 0 expects a DashboardActivity
 * and any other value expects a RegistrationActivity, and the cast throws if the host does not
 * match.
 */
package app.dashboard.handlers

import androidx.navigation.NavArgument
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDestination
import android.os.Bundle
import androidx.navigation.NavController
import app.dialog.DashboardNavigator
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.registration.RegistrationActivity
import app.config.DeepLinkParam
import app.util2.hideView
import app.util2.showView

class NavDestinationListener(val host: DashboardNavigator, val kind: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (kind) {
            0 -> {
                host as DashboardActivity
                // A pending deep-link page goes to the profile destination once, as the default of
                // a nullable argument, and is then cleared. Later visits find it empty and take
                // the next branch, which removes the argument so an old page is not reused.
                if (destination.id == R.id.profileFragment && host.deepLinkPage.isNotEmpty()) {
                    val value = DeepLinkParam.DEEP_LINK_PAGE.getValue()
                    val builder = NavArgument.Builder()
                    builder.setDefaultValue(host.deepLinkPage)
                    builder.setIsNullable(true)
                    destination.addArgument(value, builder.build())
                    host.deepLinkPage = ""
                } else if (destination.id == R.id.profileFragment) {
                    destination.removeArgument(DeepLinkParam.DEEP_LINK_PAGE.getValue())
                }
                // The binding's e, cast to ConstraintLayout, is shown only when isJobsTabSwitched
                // is set and the destination is one of these five fragments; otherwise it is
                // hidden, and a null binding leaves it alone.
                if (host.isJobsTabSwitched && arrayOf(R.id.homeFragment, R.id.talraRaFragment, R.id.learnFragment, R.id.profileFragment, R.id.appliesFragment).contains(destination.id)) (host.binding?.e as ConstraintLayout?)?.showView() else (host.binding?.e as ConstraintLayout?)?.hideView()
            }
            else -> {
                host as RegistrationActivity
                if (destination.id == R.id.registrationProfileDetailsFragment) host.onProfileDetailsShown()
            }
        }
    }
}
