package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Follows [directions] only when the current destination has that action. */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}
