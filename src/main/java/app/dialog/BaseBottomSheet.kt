package app.dialog

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom-sheet pickers: [style] is the dialog style it opens with (see
 * DialogFragment.setStyle) and [cancelable] whether back or a tap outside closes it.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    var style: Int = DialogFragment.STYLE_NORMAL
        set(value) {
            field = value
            setStyle(value, theme)
        }

    var cancelable: Boolean
        get() = isCancelable
        @JvmName("setSheetCancelable")
        set(value) {
            isCancelable = value
        }
}
