/*
 * Tapping the tooltip's chip runs its add-photo action first, then dismisses the dialog.
 */
package app.profile

import android.view.View

class TooltipClickHandler(
    private val dialog: AddPhotoTooltipDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.onAddPhotoClick.invoke()
        dialog.dismiss()
    }
}
