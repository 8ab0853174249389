package dialogs

import app.dialog.TimedDialogFragment

/** Starts [fragment]'s progress popup (TimedDialogFragment's; its cancelTimer closes it). */
fun buildAndShowDialog(fragment: TimedDialogFragment) = TimedDialogFragment.buildAndShowDialog(fragment)
