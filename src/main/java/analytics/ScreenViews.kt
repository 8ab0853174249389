package analytics

import androidx.fragment.app.Fragment

/** Logs that the screen [screenName], shown by the class [screenClass], is in view. */
fun Fragment.logFragmentScreenView(screenName: String, screenClass: String) {
    app.util.logFragmentScreenView(this, screenName, screenClass)
}
