package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** A fragment's way through its navigation host. */
class FragmentNavigator(val controller: NavController) {
    /** Leaves the current destination for the one below it. */
    fun goBack(): Boolean = controller.navigateUp()

    /** Where the host stands now. */
    val currentDestination: NavDestination?
        get() = controller.currentDestination

    /** Follows the action or destination [resId] with [args]. */
    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) = controller.navigate(resId, args, navOptions)
}

/** The navigator of the navigation host that holds this fragment. */
fun Fragment.navController(): FragmentNavigator = FragmentNavigator(NavHostFragment.findNavController(this))
