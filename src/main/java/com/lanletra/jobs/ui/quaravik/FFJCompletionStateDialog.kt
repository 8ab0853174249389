/*
 * Shows a full-screen dialog with a transparent window background, reporting how many FFJ jobs
 * were found and about how many minutes it took. The job count comes from navigation args through
 * a delegate, and the minutes come from a timer value stored in preferences. onCreateView builds
 * the binding by hand, onStart stretches the window, and onViewCreated fills in the text and wires
 * the dismiss taps.
 */
package com.lanletra.jobs.ui.quaravik

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.y3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.lanletra.jobs.R
import app.config.AppPreferences
import core.LazyValue as ValueDelegate
import app.util2.hideView
import app.util2.showView
import navargs.FFJCompletionStateDialogArgs
import utils.setOnSingleClickListener

class FFJCompletionStateDialog: DialogFragment() {

    /**
     * Assigned in onCreateView only when every required view is found, then read in onViewCreated.
     */
    lateinit var binding: y3_2

    private val args by navArgs<FFJCompletionStateDialogArgs>()

    val jobCount: Int by ValueDelegate { args.jobCount }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's size is set by the window, which onStart sets to
        // match parent.
        val view = layoutInflater.inflate(R.layout.dialog_ffj_bucket_actions_completed, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.closeIcon
        val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.closeIcon)
        if (closeIcon != null) {
            missingId = R.id.ffjIcon
            val ffjIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ffjIcon)
            if (ffjIcon != null) {
                missingId = R.id.header1
                val header1 = ViewBindings.findChildViewById<TextView>(view, R.id.header1)
                if (header1 != null) {
                    missingId = R.id.header2
                    val header2 = ViewBindings.findChildViewById<TextView>(view, R.id.header2)
                    if (header2 != null) {
                        val root = view as ConstraintLayout
                        missingId = R.id.timerImg
                        val timerImg = ViewBindings.findChildViewById<ImageView>(view, R.id.timerImg)
                        if (timerImg != null) {
                            // Reached only when all five lookups succeed. The root is passed
                            // twice, in the same way as the other hand-built bindings.
                            binding = y3_2(root, closeIcon, ffjIcon, header1, header2, root, timerImg, 15)
                            return binding.o()
                        }
                    }
                }
            }
        }
        // missingId names the lookup that failed. For example, it is header2 when only that view
        // is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog and its window exist. The transparent background leaves
        // the layout to draw its own surface.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preferences = AppPreferences.getPreferences()
        // The stored value is subtracted from 600, and a missing key gives 600. For example, a
        // stored 455 leaves 145 seconds, which the next line rounds up to 3 minutes. A stored
        // value above 600 goes negative, and abs makes it positive again.
        val timeSpentOnCompletion = 600L - preferences.getLong("ffj_timer_on_completion", 0L)
        // Rounded up to whole minutes, at most 10
        val minutesSpentOnCompletion = kotlin.math.abs(kotlin.math.min(10, (timeSpentOnCompletion / 60 + if (timeSpentOnCompletion % 60 > 0L) 1 else 0).toInt()))

        // With no jobs, the message view is hidden instead of reporting zero.
        if(jobCount == 0) {
            (binding.d_3 as TextView).hideView()
        } else {
            // For en and xr the format gets the count then the minutes, with a singular string for
            // one job. Other languages get minutes first, so their strings must expect that
            // argument order.
            if(AppPreferences.getAppLanguage() in listOf("en", "xr")){
                if(jobCount > 1) {
                    (binding.d_3 as TextView).text = getString(R.string.wow_you_found_x_jobs_in_n_mins, jobCount, minutesSpentOnCompletion)
                } else {
                    (binding.d_3 as TextView).text = getString(R.string.wow_you_found_1_jobs_in_n_mins, jobCount, minutesSpentOnCompletion)
                }
            } else {
                (binding.d_3 as TextView).text = getString(R.string.wow_you_found_x_jobs_in_n_mins, minutesSpentOnCompletion, jobCount)
            }
            (binding.d_3 as TextView).showView()
        }

        (binding.c as ImageView).setOnSingleClickListener {
            // Taps on either of the two bound views dismiss the dialog.
            dismiss()
        }

        (binding.g as ConstraintLayout).setOnSingleClickListener {
            dismiss()
        }
    }

}
