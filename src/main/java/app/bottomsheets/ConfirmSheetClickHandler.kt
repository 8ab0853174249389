/*
 * Runs the action for one ConfirmDeactivateSheet view, chosen by index. A callback is called
 * before the sheet is dismissed. If that callback is null it is skipped, but the sheet still
 * closes.
 */
package app.bottomsheets

import android.view.View
import kotlin.jvm.internal.Lambda

class ConfirmSheetClickHandler(val v: ConfirmDeactivateSheet, val which: Int) :
    Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(p1: View) {
        when (which) {
            // Index 1 reports deactivation; every value other than 0 and 1 reports sign-out.
            0 -> v.dismiss()
            1 -> {
                v.deactivateCallback?.onResult(true)
                v.dismiss()
            }
            else -> {
                v.signOutCallback?.onResult(true)
                v.dismiss()
            }
        }
    }
}
