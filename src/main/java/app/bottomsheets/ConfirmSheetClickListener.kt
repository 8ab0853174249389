/*
 * Handles a confirm-sheet click by kind: 0 only dismisses, 1 reports true to onNo, and other kinds
 * report true to onYes before dismissing.
 */
package app.bottomsheets

class ConfirmSheetClickListener(
    val owner: app.bottomsheets.ConfirmDeleteBottomSheet,
    val kind: Int,
) : Function1<android.view.View, Unit> {

    override operator fun invoke(v: android.view.View) {
        when (kind) {
        0 -> owner.dismiss()
        1 -> {
        owner.onNo?.onResult(true)
        owner.dismiss()
        }
        else -> {
        owner.onYes?.onResult(true)
        owner.dismiss()
        }
        }
    }
}
