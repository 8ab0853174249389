package loading

import app.dialog.TimedDialogFragment

/** Shows the screen's loading popup; it closes when the screen cancels its timer. */
fun showLoader(fragment: TimedDialogFragment) {
    TimedDialogFragment.buildAndShowDialog(fragment)
}
