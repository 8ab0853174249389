package ui

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.util2.addInputFilter
import app.util2.hideView
import app.util2.showView

fun View.show() = showView()

fun View.hide() = hideView()

/** Lets the field take only text that the pattern matches. */
fun EditText.setInputPattern(pattern: Regex) = addInputFilter(pattern)

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * What the home screen's dashboard-jobs request is for: the page's state after the FFJ questions
 * were (or were not) just answered, and where the user is.
 */
fun dashboardParams(isFFJCompleted: Boolean): Map<String, Any?> = mapOf(
    "ffj_completed" to isFFJCompleted,
    "city_id" to app.config.AppPreferences.getCurrentCityId(),
    "locality_id" to app.config.AppPreferences.getLocalityId()
)
