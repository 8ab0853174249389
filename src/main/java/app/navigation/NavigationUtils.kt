package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * Finds a fragment's NavController and navigates only from the destination an action belongs to,
 * so that a second tap while a navigation is under way does not fail.
 */
object NavigationUtils {

    /** The NavController of the navigation host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun navControllerOf(fragment: Fragment): NavController = findNavController(fragment)

    /** Follows [directions] when the current destination has its action. */
    @JvmStatic
    fun navigateSafely(navController: NavController, directions: NavDirections) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) = navigateSafely(navController, directions)

    /** Follows the action [actionId] with [args] when the current destination is [fromId]. */
    @JvmStatic
    fun navigate(navController: NavController, fromId: Int, actionId: Int, args: Bundle?) {
        if (navController.currentDestination?.id == fromId) {
            navController.navigate(actionId, args)
        }
    }

    @JvmStatic
    fun safeNavigate(navController: NavController, fromId: Int, actionId: Int, args: Bundle?) =
        navigate(navController, fromId, actionId, args)

    @JvmStatic
    fun navigateToWithArgs(navController: NavController, fromId: Int, actionId: Int, args: Bundle?) =
        navigate(navController, fromId, actionId, args)
}

/** The NavController of the navigation host that holds this fragment. */
fun Fragment.navController(): NavController = NavigationUtils.navController(this)
