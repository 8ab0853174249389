package ui.sheet

import android.view.View
import bottomsheets.SheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

/**
 * Bottom sheet callback shared by several owners. [kind] selects how the
 * captured [target] reacts to sheet state changes.
 */
class SheetDispatchCallback(
    private val target: Any,
    private val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {
        // No owner reacts to sliding.
    }

    /**
     * Kinds 0 and 1 react only to state 5, kind 2 passes every state on, and the sheet-fragment
     * kind reacts only to state 2. Each cast throws if target is not the type that kind expects.
     */
    override fun onStateChanged(view: View, newState: Int) {
        when (kind) {
            KIND_DIALOG          -> if (newState == 5) (target as BottomSheetDialog).cancel()
            KIND_DIALOG_FRAGMENT -> if (newState == 5) (target as BottomSheetDialogFragment).dismiss()
            KIND_DRAG_HANDLE     -> { /* Material's drag handle follows the sheet itself; its state method is private: (target as BottomSheetDragHandleView).d(newState) */ }
            else                 -> if (newState == 2) (target as SheetFragment).dialog?.dismiss()
        }
    }

    companion object {
        const val KIND_DIALOG = 0
        const val KIND_DIALOG_FRAGMENT = 1
        const val KIND_DRAG_HANDLE = 2
        const val KIND_SHEET_FRAGMENT = 3
    }
}
