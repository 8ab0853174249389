package analytics

import androidx.fragment.app.Fragment
import app.util.logFragmentScreenView

/** Logs that the screen [screenName] (of class [screenClass]) is shown. */
fun Fragment.trackScreen(screenName: String, screenClass: String) = logFragmentScreenView(this, screenName, screenClass)

/**
 * The specific source that the previous page handed on under [key] in the screen's
 * bundleFromPreviousPage argument, else [source].
 */
fun Fragment.getSpecificSource(source: String, key: String): String =
    arguments?.getBundle("bundleFromPreviousPage")?.getString(key) ?: source

/** Logs the screen view of [screenName] (its class [screenClass]), under the name the profile's sheets call it. */
fun Fragment.logScreenShown(screenName: String, screenClass: String) = trackScreen(screenName, screenClass)
