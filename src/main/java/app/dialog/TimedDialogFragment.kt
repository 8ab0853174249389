/*
 * Gives a plain fragment the same one-minute progress popup as BottomSheetFragment, plus enter and
 * return transitions and a helper for coroutines tied to its view. The timer job, the popup and
 * the timer count are fields shared by buildAndShowDialog, cancelTimer and onPause. Pausing the
 * fragment cancels the timer, which closes the popup.
 */
package app.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.db.update.SheetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough as d_2
import com.google.android.material.transition.SlideDistanceProvider as h_2

//establishes the base for bottom popups
open class TimedDialogFragment : Fragment() {

    var timer = 0
    private var coroutineJob: Job? = null
    private var alertDialog: AlertDialog? = null
    private var dialogBuilder: AlertDialog.Builder? = null
    private var withAnimation = true

    fun cancelTimer() {
        coroutineJob?.cancel()
        timer = 0
        alertDialog?.takeIf { it.isShowing }?.let { alertDialog?.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transitions are set only if disableAnimation() ran before onCreate; the enter transition
        // uses Gravity.BOTTOM and the return transition uses Gravity.TOP.
        if (withAnimation) {
            enterTransition = d_2().apply {
                secondaryAnimatorProvider = h_2(Gravity.BOTTOM)
            }
            returnTransition = d_2().apply {
                secondaryAnimatorProvider = h_2(Gravity.TOP)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    fun runInViewScope(execute: suspend () -> Unit) {
        // Needs a view, because viewLifecycleOwner throws outside the span from onCreateView to
        // onDestroyView. The block waits until the view lifecycle is at least STARTED and is
        // cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { execute() }
    }

    fun disableAnimation() {
        withAnimation = false
    }

    companion object {
        /** Shows the progress over a bottom sheet, which is no TimedDialogFragment. */
        fun buildAndShowDialog(fragment: BottomSheetFragment) = BottomSheetFragment.buildAndShowDialog(fragment)

        fun buildAndShowDialog(fragment: TimedDialogFragment): Unit = fragment.run {

            cancelTimer()
            val job = lifecycleScope.launch {
                while (timer < 60000) {
                    delay(1000)
                    timer += 1000
                }
            }

            coroutineJob = job
            // The completion handler ignores a superseded job, so the cancel inside cancelTimer()
            // at the top cannot close the popup built below.
            coroutineJob?.invokeOnCompletion {

                lifecycleScope.launch {
                    if (coroutineJob !== job) return@launch
                    alertDialog?.takeIf { it.isShowing }?.let { alertDialog?.dismiss() }
                }
            }

            // Returns before building the popup when the fragment has no host, since
            // requireContext() and layoutInflater need one; the timer started above keeps running.
            if (!isAdded || activity == null) {
                return@run
            }

            dialogBuilder = AlertDialog.Builder(requireContext())

            val dialogLayoutBinding = SheetBinding.inflate(layoutInflater)

            dialogBuilder?.setView(dialogLayoutBinding.root)

            alertDialog = dialogBuilder?.create()

            alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog?.window?.setDimAmount(0.2f)


            alertDialog?.setCanceledOnTouchOutside(false)
            // Back presses and outside touches are ignored, so only the timer ending or being
            // cancelled closes the popup.
            alertDialog?.setCancelable(false)

            alertDialog?.let {

                if (!it.isShowing) {
                    it.show()

                    alertDialog?.window?.let { window ->
                        val context: Context? = requireContext()
                        val resources = context?.resources ?: Resources.getSystem()
                        val dm = resources.displayMetrics

                        // Gives a 100 dp square in pixels: at 320 dpi, 320 / 160 × 100 = 200 px
                        // per side.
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
    }
}

/** Opens the screen's loading popup (see [TimedDialogFragment.buildAndShowDialog]). */
fun TimedDialogFragment.buildAndShowDialog() = TimedDialogFragment.buildAndShowDialog(this)
