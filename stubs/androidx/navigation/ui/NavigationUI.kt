// Stands in for androidx.navigation:navigation-ui(-ktx) (not served by the registries reached here): the members the dashboard calls.
package androidx.navigation.ui

import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 * The destinations that count as top level: from them, navigating up does nothing but the
 * fallback.
 */
class AppBarConfiguration(
    val topLevelDestinations: Set<Int> = emptySet(),
    val fallbackOnNavigateUpListener: (() -> Boolean)? = null,
)

/** The graph's start destination is the one top-level destination. */
fun AppBarConfiguration(navGraph: NavGraph): AppBarConfiguration =
    AppBarConfiguration(setOf(navGraph.findStartDestination().id))

object NavigationUI {

    /**
     * Navigates to the destination of the item's id, keeping one copy of it on top and, for a
     * primary item, popping back to the graph's start with the popped state saved. True when the
     * item's destination is the current one afterwards.
     */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val builder = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            builder.setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
        }
        return try {
            navController.navigate(item.itemId, null, builder.build())
            navController.currentDestination?.matchDestination(item.itemId) == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @JvmStatic
    fun navigateUp(navController: NavController, configuration: AppBarConfiguration): Boolean =
        navController.navigateUp() || configuration.fallbackOnNavigateUpListener?.invoke() == true

    /**
     * Selecting an item navigates to its destination, and every destination change checks the item
     * whose destination it lies in, until the bar is gone.
     */
    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
        val weakReference = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(
            object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
                    val view = weakReference.get()
                    if (view == null) {
                        navController.removeOnDestinationChangedListener(this)
                        return
                    }
                    val menu = view.menu
                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        if (destination.matchDestination(item.itemId)) item.isChecked = true
                    }
                }
            },
        )
    }

    internal fun NavDestination.matchDestination(destId: Int): Boolean = hierarchy.any { it.id == destId }
}

fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean =
    NavigationUI.navigateUp(this, appBarConfiguration)

fun NavigationBarView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
