/*
 * Shows a Material bottom sheet whose look and drag behaviour come from flags set before it is
 * shown, and can also show a small progress popup that a one-minute timer closes. The setters
 * store flags in fields, and onCreateDialog installs a show listener that hands them to
 * applyBottomSheetLayout. That method sizes the sheet, sets its behaviour state and attaches a
 * SheetCallback. buildAndShowDialog starts the timer coroutine and shows the popup, which is
 * dismissed when the coroutine runs out or is cancelled by cancelTimer or onDismiss.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R
import app.db.update.SheetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

//establishes the base for bottomsheet popups
abstract class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Milliseconds counted by the timer coroutine in steps of 1000, from 0 up to 60000 (reached
     * after 60 ticks), and reset to 0 whenever the job is cancelled.
     */
    var timer = 0
    private var coroutineJob: Job? = null
    private var isHalfExpanded = false

    /**
     * Cancelling fires the job's completion handler, which also dismisses the popup while
     * coroutineJob still points to that job; the direct dismiss here closes it at once.
     */
    fun cancelTimer() {
        coroutineJob?.cancel()
        timer = 0
        alertDialog?.takeIf { it.isShowing }?.let { alertDialog?.dismiss() }
    }

    /**
     * These flags are read only in onCreateDialog and in the show listener, so their setters take
     * effect only when called before the dialog is created and shown.
     */
    private var mHideable = false
    private var mPeekHeight: Int? = null
    /**
     * Null means unset and counts as false under the == true check.
     */
    private var mSetFullHeight: Boolean? = null
    private var expanded = false
    private var alertDialog: AlertDialog? = null
    private var dialogBuilder: AlertDialog.Builder? = null
    private var noAnimation = false

    fun setExpanded() {
        expanded = true
    }

    fun setFullHeight() {
        mSetFullHeight = true
    }

    fun setHideable(hidable: Boolean = false) {
        mHideable = hidable
    }

    fun disableAnimation() {
        noAnimation = true
    }


    fun setPeekHeight(peekHeight: Int? = null) {
        mPeekHeight = peekHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //handle custom theme
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

    }

    //handle custom animation and background
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog // Get the dialog from super
        dialog.setOnShowListener { shownDialog ->
            applyBottomSheetLayout(this, dialog, shownDialog)
        }

        if (noAnimation) {
            dialog.window?.setWindowAnimations(-1)
        }

        val window = dialog.window
        val params = window?.attributes
        // Unless disableAnimation() was called, the custom enter and exit animation style is
        // written into the window attributes.
        if (!noAnimation) params?.windowAnimations = R.style.DialogAnimation

        return dialog
    }

    /**
     * Cancelling the timer here also closes the progress popup through the job's completion
     * handler.
     */
    override fun onDismiss(dialog: DialogInterface) {
        coroutineJob?.cancel()
        timer = 0
        super.onDismiss(dialog)
    }


    override fun onStart() {
        super.onStart()
        // The transparent window leaves only the sheet's own background drawable visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        fun buildAndShowDialog(fragment: BottomSheetFragment): Unit = fragment.run {

            cancelTimer()
            // Counts to 60000 in 1-second steps on the fragment's lifecycleScope, so the popup
            // gets about one minute before the completion handler closes it.
            val job = lifecycleScope.launch {
                while (timer < 60000) {
                    kotlinx.coroutines.delay(1000)
                    timer += 1000
                }
            }

            coroutineJob = job
            coroutineJob?.invokeOnCompletion {

                lifecycleScope.launch {
                    // The identity check stops an old job's late completion from closing a newer
                    // popup. cancelTimer() above cancels the previous job, but its handler runs
                    // after coroutineJob already holds the new one.
                    if (coroutineJob !== job) return@launch
                    alertDialog?.takeIf { it.isShowing }?.let { alertDialog?.dismiss() }
                }
            }

            dialogBuilder = AlertDialog.Builder(requireContext())

            val dialogLayoutBinding = SheetBinding.inflate(layoutInflater)

            dialogBuilder?.setView(dialogLayoutBinding.root)

            alertDialog = dialogBuilder?.create()

            alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog?.window?.setDimAmount(0.2f)


            alertDialog?.setCanceledOnTouchOutside(false)
            // Back presses and outside touches cannot close the popup. Only the timer ending or
            // being cancelled does.
            alertDialog?.setCancelable(false)

            alertDialog?.let {

                if (!it.isShowing) {

                    it.show()

                    alertDialog?.window?.let { window ->
                        val context: Context? = requireContext()
                        val resources = context?.resources ?: Resources.getSystem()
                        val dm = resources.displayMetrics

                        // densityDpi / 160 converts dp to pixels, giving a 100 dp square: at 480
                        // dpi that is 3 × 100 = 300 px per side.
                        val height = dm.densityDpi / 160f * 100f
                        val width = dm.densityDpi / 160f * 100f

                        window.setLayout(
                            width.toInt(),
                            height.toInt()
                        )
                    }
                } else {

                    it.dismiss()
                }
            }
        }

        private fun applyBottomSheetLayout(
            fragment: BottomSheetFragment,
            dialog: Dialog,
            shownDialog: DialogInterface
        ) {

            val sheetDialog =
                (shownDialog as BottomSheetDialog) // Get the bottom sheet dialog
            val bottomSheet =
                sheetDialog.findViewById<View>(R.id.design_bottom_sheet) // Get the bottom sheet view

            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_background)

                if (fragment.mSetFullHeight == true) {
                    val layoutParams = bottomSheet.layoutParams

                    val displayMetrics = DisplayMetrics()
                    val windowManager =
                        fragment.activity?.windowManager
                    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    val height = displayMetrics.heightPixels

                    // Makes the sheet 60 percent of the display height, for example 1200 px on a
                    // 2000 px screen, and opens it expanded.
                    layoutParams?.height = (0.6f * height).toInt()
                    bottomSheet.layoutParams =
                        layoutParams

                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                }

                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.isHideable = fragment.mHideable

                if (fragment.mPeekHeight != null)
                    behavior.peekHeight = bottomSheet.height

                if (fragment.isHalfExpanded) {
                    behavior.isFitToContents = false
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }

                // Checked after the half-expanded case, so this state wins if both are set.
                if (fragment.expanded) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // Type 0 makes SheetCallback dismiss the dialog as soon as the sheet enters its
                // settling state.
                val callback =
                    SheetCallback(
                        dialog,
                        0
                    )
                behavior.addBottomSheetCallback(callback)
            }
        }
    }


}
