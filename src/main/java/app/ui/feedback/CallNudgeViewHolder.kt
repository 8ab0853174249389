/*
 * Row holder for the call-feedback item of ResponsesAdapter, with static helpers that animate
 * between a response row and the call nudge prompt. showNudgeChip shows the nudge and an enabled
 * call chip, pops the prompt in and fades out one response row, which NudgeAnimationListener hides
 * once the fade ends. hideNudgeChip does the reverse: it hides the nudge, disables the chip, pops
 * the chosen row back in and fades the prompt out. Both helpers use the holder's animDuration and
 * let goingResponses choose between goingLayout and notGoingLayout.
 */
package app.ui.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CallFeedbackBinding
import app.util2.dpToPixels
import app.util2.hideView
import app.util2.makeInvisible
import app.util2.showView

class CallNudgeViewHolder(
    @JvmField val adapter: ResponsesAdapter,
    @JvmField val binding: CallFeedbackBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 20 dp converted to pixels with the header view's context, computed once per holder.
     */
    @JvmField
    val dpOffset =
        dpToPixels(20f, binding.headerView.context)

    /** The view that the feedback popup of this row opens at: its header. */
    val feedbackAnchor: View get() = binding.headerView

    /**
     * Starts as an empty string, and this class only declares it.
     */
    @JvmField
    var pendingText: String = ""
    /**
     * Length in milliseconds of every show and hide animation below.
     */
    @JvmField
    val animDuration:Int=200
    companion object{
        @JvmStatic
        fun showNudgeChip(
            holder: CallNudgeViewHolder,
            goingResponses: Boolean
        ) {
            with(holder) {
                val binding=holder.binding
                binding.callFeedbackNudge.showView()
                binding.callChip.apply {
                    isEnabled = true
                    showView()
                }
                binding.promptLayout.apply {
                    alpha = 0f
                    scaleX = .8f
                    scaleY = .8f
                    visibility = View.VISIBLE
                    // Clearing the listener matters because a ViewPropertyAnimator keeps its
                    // listener across animations. Otherwise a listener left from an earlier run on
                    // this view would fire again when this pop-in ends.
                    animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(animDuration.toLong())
                        .setListener(null)
                }
                // fade out the going / not-going row
                if (goingResponses) {
                    // Shrinks to 0.9 scale and zero alpha. Direction 0 makes
                    // NudgeAnimationListener hide goingLayout when the fade ends, and direction 1
                    // below does the same for notGoingLayout.
                    binding.goingLayout.animate()
                        .alpha(0f)
                        .scaleX(.9f)
                        .scaleY(.9f)
                        .setDuration(animDuration.toLong())
                        .setListener(NudgeAnimationListener(holder, 0))
                } else {
                    binding.notGoingLayout.animate()
                        .alpha(0f)
                        .scaleX(.9f)
                        .scaleY(.9f)
                        .setDuration(animDuration.toLong())
                        .setListener(NudgeAnimationListener(holder, 1))
                }
            }
        }

        @JvmStatic
        fun hideNudgeChip(
            holder: CallNudgeViewHolder,
            goingResponses: Boolean
        ) {
            with(holder) {
                val binding=holder.binding
                binding.callFeedbackNudge.hideView()
                binding.callChip.apply {
                    isEnabled = false
                    makeInvisible()
                }
                // show and fade in the going / not-going row
                if (goingResponses) {
                    binding.goingLayout.apply {
                        alpha = 0f
                        scaleX = .8f
                        scaleY = .8f
                        visibility = View.VISIBLE
                        // The null listener drops the NudgeAnimationListener left by
                        // showNudgeChip, which would otherwise hide this row again when the
                        // fade-in ends.
                        animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(animDuration.toLong())
                            .setListener(null)
                    }

                } else {
                    binding.notGoingLayout.apply {
                        alpha = 0f
                        scaleX = .8f
                        scaleY = .8f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(animDuration.toLong())
                            .setListener(null)
                    }

                }
                // NoOpAnimationListener replaces any earlier listener on the prompt's animator.
                // The prompt ends at zero alpha but stays VISIBLE.
                binding.promptLayout.animate()
                    .alpha(0f)
                    .scaleX(.9f)
                    .scaleY(.9f)
                    .setDuration(animDuration.toLong())
                    .setListener(NoOpAnimationListener())
            }
        }
    }


}
