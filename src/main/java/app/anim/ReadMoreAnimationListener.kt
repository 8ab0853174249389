package app.anim

import android.animation.Animator
import android.content.Context
import android.widget.TextView
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import jobdetails.JdViewHolder

/**
 * Kind 0 cycles items on each repeat, and kind 1 logs a read-more event when the animation ends.
 */
class ReadMoreAnimationListener private constructor(
    val kind: Int,
    val state: Any,
    val owner: Any,
) : Animator.AnimatorListener {

    constructor(context: Context, holder: JdViewHolder) : this(1, context, holder)

    /**
     * Arguments are stored swapped: owner holds the animation listener and state holds the click
     * listener.
     */
    // Kind 0 needs another version's AnimationUpdateListener and ControlClickListener (a progress ring), not in the tree.
    /*
    constructor(animationListener: AnimationUpdateListener, clickListener: ControlClickListener) :
        this(0, clickListener, animationListener)
    */

    override fun onAnimationCancel(animation: Animator) =
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
            }
            else -> {
                val context = state as Context
                logEventWithDefaults(
                    context,
                    AnalyticsEvent.JD_READ_MORE_CTA,
                    EventParams.of(
                        Pair(
                            "total_lines",
                            ((owner as JdViewHolder).binding.descriptionView as TextView).lineCount,
                        ),
                    ),
                )
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> {
                // Another version's AnimationUpdateListener and ControlClickListener, not in the tree.
                /*
                val animationListener = owner as AnimationUpdateListener
                val clickListener = state as ControlClickListener
                animationListener.applyProgress(1.0f, clickListener, true)
                // The current values become the starting values for the next cycle.
                clickListener.startingStart = clickListener.currentStart
                clickListener.startingEnd = clickListener.currentEnd
                clickListener.startingOffset = clickListener.currentOffset
                // Wraps to 0 after the last item, and an empty item list throws
                // ArithmeticException.
                clickListener.selectItem((clickListener.itemIndex + 1) % clickListener.items.size)
                // A pending restart is consumed once and restarts the animation with a 1332 ms
                // duration instead of counting a repeat.
                if (animationListener.restartPending) {
                    animationListener.restartPending = false
                    animation.cancel()
                    animation.setDuration(1332)
                    animation.start()
                    if (clickListener.resetOnRestart) {
                        clickListener.resetOnRestart = false
                    }
                } else {
                    animationListener.repeatCount += 1f
                }
                */
            }
            else -> {}
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            // This runs on every start, including the restart, so the count begins again from
            // zero.
            // Another version's AnimationUpdateListener, not in the tree.
            /*
            0 -> (owner as AnimationUpdateListener).repeatCount = 0f
            */
            else -> {
            }
        }
    }
}
