package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import app.bottomsheets.KeyboardUtils

/** Hides the keyboard of the view that has the focus in this activity, if any. */
fun Activity.hideKeyboard() {
    KeyboardUtils.hideSoftKeyboard(this)
}

/** Gives [view] the focus and opens the keyboard for it; a null context does nothing. */
fun Context?.showKeyboard(view: View) {
    KeyboardUtils.showKeyboard(this, view)
}
