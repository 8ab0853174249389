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
