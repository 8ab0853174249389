package app.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the graph that holds this fragment. */
val Fragment.navController: NavController
    get() = NavHostFragment.findNavController(this)
