/*
 * Click handler that can be passed wherever a (View) -> Unit is expected; any click dismisses the
 * completion-state dialog it was built with.
 */
package app.quaravik.ui

import android.view.View
import com.lanletra.jobs.ui.quaravik.FFJCompletionStateDialog

class DialogDismissListener(
    private val dialog: FFJCompletionStateDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
