package app.bottomsheets

import android.app.Dialog
import android.os.Bundle
import app.dialog.BaseBottomSheet
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanletra.jobs.R

/**
 * The base of the sheets that set themselves up when built: [configureSheet] gives them the app's
 * sheet theme, [setSheetState] the state they open in (0 expanded, else collapsed) and
 * [setSheetFlag] whether back or a tap outside closes them.
 */
abstract class BaseBottomSheet2 : BaseBottomSheet() {

    private var openState = BottomSheetBehavior.STATE_EXPANDED

    fun configureSheet() {
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    fun setSheetState(state: Int) {
        openState = if (state == 0) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setSheetFlag(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /** The view models of an entry-point sheet come from its activity's factory, as Hilt's base gives them. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = openState
        return dialog
    }
}
