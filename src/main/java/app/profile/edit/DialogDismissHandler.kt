/*
 * Handles a click on a delete-confirmation sheet: branches 0 and 1 only dismiss it, and any other
 * branch runs its onConfirm callback, then dismisses.
 */
package app.profile.edit

import android.view.View
import kotlin.jvm.internal.Lambda

class DialogDismissHandler(val dialog: DeleteConfirmBottomSheet, val branch: Int) :
    Lambda<Unit>(1), Function1<View, Unit> {

    fun onClick(view: View) {
        when (branch) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> {
                // The callback runs before dismiss, and a null onConfirm is skipped.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
        }
    }

    override fun invoke(p1: View) {
        onClick(p1)
    }
}
