package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** A fragment's way through its navigation host. */
class FragmentNavigator(val controller: NavController) {
    /** Leaves the current destination for the one below it. */
    fun goBack(): Boolean = controller.navigateUp()
}

/** The navigator of the navigation host that holds this fragment. */
fun Fragment.navController(): FragmentNavigator = FragmentNavigator(NavHostFragment.findNavController(this))
