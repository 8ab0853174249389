/*
 * Carries out a tap on a job card in one of two directions, chosen by mode. In a bucket list it
 * reports a positive or negative sentiment for the card's adapter position to the fragment. It
 * then flies the card off with a one-second animation that slides, tilts and fades it. Outside a
 * bucket list it hands the job to the adapter's onPayload callback instead.
 * JobCardViewHolder.adjustPayload builds it with mode 0 for the positive path and 1 for the
 * negative one.
 */
package app.quaravik.ui

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import app.models.ActionType
import app.models.Sentiment
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.ui.quaravik.FFJFragment

/**
 * mode 0 takes the positive path, and any other value takes the negative one; a Function1 is used
 * so it can be invoked directly with a View.
 */
internal class JobCardClickHandler(
    val state: app.quaravik.ui.FFJobAdapter,
    val holder: app.quaravik.ui.JobCardViewHolder,
    val ffJob: FFJob,
    val job: Job,
    val mode: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // The list type is matched by exact string; in this branch userActionHandler must
                // be an FFJFragment, or the cast throws ClassCastException.
                if (state.listType == "TYPE_BUCKET") {
                    (holder.userActionHandler as FFJFragment)
                        .onJobAction(holder.absoluteAdapterPosition, ffJob, Sentiment.POSITIVE)
                    val cardView = holder.binding.layoutJobCard
                    val set = AnimationSet(true)
                    // Offsets are fractions of the card's own size: a 300 by 200 px card ends 600
                    // px to the right and 300 px up.
                    val translate = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 2f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1.5f,
                    )
                    translate.duration = 1000L
                    // Tilts clockwise up to 45 degrees around the middle of the card's bottom
                    // edge, at pivot (0.5, 1).
                    val rotate = RotateAnimation(
                        0f, 45f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 1f,
                    )
                    rotate.duration = 1000L
                    // All three parts last 1000 ms, so the slide, the tilt and the fade finish
                    // together; AnimationSet(true) gives them one shared interpolator.
                    val fade = AlphaAnimation(1f, 0f)
                    fade.duration = 1000L
                    set.addAnimation(translate)
                    set.addAnimation(rotate)
                    set.addAnimation(fade)
                    // Keeps the card at its end state, fully transparent and off to the side,
                    // instead of snapping back when the set ends.
                    set.fillAfter = true
                    // The listener is given kind 1 here, while the negative path gives it 0.
                    set.setAnimationListener(ControlClickListener(1))
                    cardView.startAnimation(set)
                } else {
                    // When onPayload is null the tap does nothing.
                    state.onPayload?.invoke(ActionType.TYPE_CALL_HR, job)
                }
            }
            else -> {
                // Mirrors the positive path, but with a NEGATIVE sentiment and motion to the left.
                if (state.listType == "TYPE_BUCKET") {
                    (holder.userActionHandler as FFJFragment)
                        .onJobAction(holder.absoluteAdapterPosition, ffJob, Sentiment.NEGATIVE)
                    val cardView = holder.binding.layoutJobCard
                    val set = AnimationSet(true)
                    // Same offsets as the positive path, but to the left: a 300 px wide card ends
                    // 600 px left and 1.5 heights up.
                    val translate = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -2f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1.5f,
                    )
                    translate.duration = 1000L
                    // Tilts counterclockwise down to -45 degrees around the same bottom-center
                    // pivot.
                    val rotate = RotateAnimation(
                        0f, -45f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 1f,
                    )
                    rotate.duration = 1000L
                    val fade = AlphaAnimation(1f, 0f)
                    fade.duration = 1000L
                    set.addAnimation(translate)
                    set.addAnimation(rotate)
                    set.addAnimation(fade)
                    set.fillAfter = true
                    set.setAnimationListener(ControlClickListener(0))
                    cardView.startAnimation(set)
                } else {
                    // Outside a bucket list, this direction asks to view the job rather than call
                    // the HR contact.
                    state.onPayload?.invoke(ActionType.TYPE_VIEW_JOB, job)
                }
            }
        }
    }
}
