/*
 * Switches one applied-job row's four referral chips, image, message and background between the
 * stages of two download flows, chosen by kind. Kinds 0 to 3 follow the calling-tips flow and its
 * stored calling HR response state. Kinds 4 to 6, and every other value, follow the interview-tips
 * flow and its own stored state. Each call runs one stage against host.binding. Kinds 2 and 6
 * store state 2, which makes later runs of kind 1 or 5 show the finished download chip instead of
 * the spinner.
 */
package app.ui.feedback

import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as SpinnerDrawable
import app.config.AppPreferences
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R

class ReferralChipBinder(private val host: AppliedJobViewHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 4 are identical: only chipReferral3 stays visible.
        when (kind) {
            0 -> {
                host.binding.chipReferral1.hideView()
                host.binding.chipReferral2.hideView()
                host.binding.chipReferral3.showView()
                host.binding.chipReferral4.hideView()
            }
            // Until state 2 is stored, chipReferral2 gets a white-tinted, spinning
            // CircularProgressDrawable icon sized by R.dimen.default_18dp and a fixed
            // "Downloading..." label; its visibility is not changed here, so it shows only if it
            // is already visible.
            1 -> if (AppPreferences.getCallingHrResponseState() != 2) {
                val spinnerDrawable = SpinnerDrawable(host.binding.chipReferral2.context)
                spinnerDrawable.setStyle(1)
                spinnerDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                spinnerDrawable.start()
                host.binding.chipReferral2.chipIcon = spinnerDrawable
                host.binding.chipReferral2.setChipIconSizeResource(R.dimen.default_18dp)
                host.binding.chipReferral2.text = "Downloading..."
            } else {
                host.binding.chipReferral1.hideView()
                (host.binding.chipReferral2.chipIcon as? SpinnerDrawable)?.stop()
                host.binding.chipReferral2.chipIcon = null
                host.binding.chipReferral2.text =
                    host.binding.chipReferral2.context.getString(R.string.download_pdf)
                host.binding.chipReferral2.showView()
                host.binding.chipReferral3.hideView()
                host.binding.chipReferral4.hideView()
            }
            // Writes state 2 so the next kind 1 run takes the finished branch; chipReferral4
            // becomes the only visible chip of the four.
            2 -> {
                host.binding.chipReferral2.hideView()
                AppPreferences.setCallingHrResponseState(2)
                host.binding.imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(host.binding.imageView.context.resources,
                        R.drawable.ic_friendship_v2,
                        null))
                host.binding.chipReferral4.showView()
                host.binding.chipReferral3.hideView()
                host.binding.chipReferral1.hideView()
            }
            // Final calling-tips stage: shows confetti, stops and clears any spinner, and leaves
            // chipReferral2, relabelled to download tips, as the only visible chip on the
            // after-download background.
            3 -> {
                host.binding.confetti.showView()
                host.binding.chipReferral1.hideView()
                (host.binding.chipReferral2.chipIcon as? SpinnerDrawable)?.stop()
                host.binding.chipReferral2.chipIcon = null
                host.binding.chipReferral2.text =
                    host.binding.chipReferral2.context.getString(R.string.download_tips)
                host.binding.rootLayout.setBackgroundResource(R.drawable.bg_after_download_state)
                host.binding.chipReferral2.showView()
                host.binding.chipReferral4.hideView()
                host.binding.chipReferral3.hideView()
                host.binding.messageText.text =
                    host.binding.messageText.context.getString(R.string.thank_you_here_are_your_free_calling_tips)
            }
            4 -> {
                host.binding.chipReferral1.hideView()
                host.binding.chipReferral2.hideView()
                host.binding.chipReferral3.showView()
                host.binding.chipReferral4.hideView()
            }
            // Same spinner setup as kind 1, but gated on the stored interview tips state instead.
            5 -> if (AppPreferences.getInterviewTipsResponseState() != 2) {
                val spinnerDrawable = SpinnerDrawable(host.binding.chipReferral2.context)
                spinnerDrawable.setStyle(1)
                spinnerDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                spinnerDrawable.start()
                host.binding.chipReferral2.chipIcon = spinnerDrawable
                host.binding.chipReferral2.setChipIconSizeResource(R.dimen.default_18dp)
                host.binding.chipReferral2.text = "Downloading..."
            } else {
                host.binding.chipReferral2.showView()
                host.binding.chipReferral1.hideView()
                host.binding.chipReferral2.text =
                    host.binding.chipReferral2.context.getString(R.string.download_pdf)
                host.binding.chipReferral4.hideView()
                host.binding.chipReferral3.hideView()
            }
            // Mirror of kind 2 for the interview tips state.
            6 -> {
                host.binding.chipReferral2.hideView()
                AppPreferences.setInterviewTipsResponseState(2)
                host.binding.imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(host.binding.imageView.context.resources,
                        R.drawable.ic_friendship_v2,
                        null))
                host.binding.chipReferral4.showView()
                host.binding.chipReferral3.hideView()
                host.binding.chipReferral1.hideView()
            }
            else -> {
                // Every other kind, including negatives, runs the final interview-tips stage,
                // matching kind 3 except that the chip icon is left as it is and the message names
                // interview tips.
                host.binding.confetti.showView()
                host.binding.chipReferral1.hideView()
                host.binding.chipReferral2.text =
                    host.binding.chipReferral2.context.getString(R.string.download_tips)
                host.binding.rootLayout.setBackgroundResource(R.drawable.bg_after_download_state)
                host.binding.chipReferral2.showView()
                host.binding.chipReferral4.hideView()
                host.binding.chipReferral3.hideView()
                host.binding.messageText.text =
                    host.binding.messageText.context.getString(R.string.thank_you_here_are_your_free_interview_tips)
            }
        }
    }
}
