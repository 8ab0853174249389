package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** A sheet's way back through its navigation host. */
class SheetNavigator(val controller: NavController) {
    /** Leaves the sheet for the screen below it. */
    fun t(): Boolean = controller.navigateUp()
}

/** The navigator of the navigation host that holds this fragment. */
fun Fragment.navController(): SheetNavigator = SheetNavigator(NavHostFragment.findNavController(this))
