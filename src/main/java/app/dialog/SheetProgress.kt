package app.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanletra.jobs.R

/** Shows the sheet's progress bar (its view with id progressBar) while a call runs. */
fun DialogFragment.showProgressDialog() {
    view?.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
}

/** Shows [fragment]'s progress popup (BottomSheetFragment's; its cancelTimer closes it). */
fun buildAndShowDialog(fragment: BottomSheetFragment) = BottomSheetFragment.buildAndShowDialog(fragment)

/** The same, called on the sheet. */
@JvmName("buildAndShowSheetDialog")
fun BottomSheetFragment.buildAndShowDialog() = BottomSheetFragment.buildAndShowDialog(this)
