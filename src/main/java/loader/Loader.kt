package loader

import app.dialog.TimedDialogFragment

/** Shows the screen's loading popup; it closes when the screen cancels its timer. */
fun TimedDialogFragment.showLoader() = loading.showLoader(this)
