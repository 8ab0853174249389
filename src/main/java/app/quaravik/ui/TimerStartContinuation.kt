/*
 * Starts the FFJ countdown after a 300 ms pause: it shows the timer group and slider, hides the
 * search view, and takes the saved remaining time, or 600 when none is left. A one-time
 * FFJTimeWorker request carries that value, its id is saved to preferences, and its progress
 * LiveData drives the timer text. An 800 ms intro animation then plays, and its TimerAnimListener
 * in mode 1 turns the text back to white at the end. The worker is enqueued last as unique work.
 */
package app.quaravik.ui

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.config.AppPreferences
import coroutine.ContextUtils
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import app.util2.formatDuration
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.ui.quaravik.FFJFragment
import com.lanletra.jobs.workers.FFJTimeWorker
import kotlinx.coroutines.delay

suspend fun startTimer(fragment: FFJFragment) {
    delay(300)
    fragment.binding.group.showView()
    fragment.binding.ivSlider.showView()
    fragment.binding.searchView.root.hideView()
    // A saved value of 0 or below falls back to 600; for example, 120 stays 120, while 0 becomes
    // 600.
    val timerTime =
        if (AppPreferences.getFfjTimeRemaining() > 0) AppPreferences.getFfjTimeRemaining() else 600L

    fragment.binding.tvTimer.text = timerTime.formatDuration()

    // Analytics: Timer Started (only for TYPE_BUCKET with actual duration)
    if (fragment.pageType == "TYPE_BUCKET" && timerTime > 0) {
        fragment.logEvent(
            AnalyticsEvent.QUARAVIK_TIMER_STARTED,
            EventParams.build(
                "duration" to timerTime,
                "bucket_id" to AppPreferences.getCurrentBucketId()
            )
        )
    }

    // The same key string is written here as input data and read back as progress in the observer,
    // and the worker class name serves as both the tag and the unique work name.
    val workRequest =
        OneTimeWorkRequestBuilder<FFJTimeWorker>().addTag(FFJTimeWorker::class.java.name)
            .setInputData(workDataOf("com.lanletra.jobs.workers.TIMER_DATA" to timerTime)).build()

    // Store worker ID
    AppPreferences.preferences.edit {
        putString("ffj_worker_id", workRequest.id.toString())
    }

    val workInfoLiveData =
        WorkManager.getInstance(fragment.requireContext())
            .getWorkInfoByIdLiveData(workRequest.id)

    // Follow the timer worker's progress
    ContextUtils.observeLiveData(fragment, workInfoLiveData) { workInfo ->
        val remaining = workInfo?.progress?.getLong("com.lanletra.jobs.workers.TIMER_DATA", 0L) ?: 0L
        // A missing or zero progress value leaves the previous text showing.
        if (remaining > 0) {
            fragment.binding.tvTimer.text = remaining.formatDuration()
        }
    }

    val colorAnimation: ValueAnimator = ValueAnimator.ofObject(
        ArgbEvaluator(),
        Color.parseColor("#ffffff"),
        Color.parseColor("#E2B82B")
    )
    colorAnimation.addUpdateListener { animator ->
        fragment.binding.tvTimer.setTextColor(animator.animatedValue as Int)
    }

    val layoutParams = fragment.binding.ivSlider.layoutParams as ConstraintLayout.LayoutParams
    val alphaAnimation = ValueAnimator.ofObject(
        FloatEvaluator(),
        0.0f,
        1.0f
    )
    alphaAnimation.addUpdateListener { animation: ValueAnimator ->
        layoutParams.matchConstraintPercentWidth = (animation.animatedValue as Float) * 0.5f
        fragment.binding.ivSlider.layoutParams = layoutParams
    }

    AnimatorSet().apply {
        interpolator = LinearInterpolator()
        // The AnimatorSet duration applies to every child, so each runs for 400 ms; the slider
        // width and fade start after a 400 ms delay, giving 800 ms in total.
        duration = 400
        playTogether(
            ObjectAnimator.ofFloat(
                fragment.binding.tvTimer,
                "scaleX",
                2.5f,
                1f
            ),
            ObjectAnimator.ofFloat(
                fragment.binding.tvTimer,
                "scaleY",
                2.5f,
                1f
            ),
            ObjectAnimator.ofFloat(fragment.binding.tvTimer, "translationX", -75f, 0f),
            ObjectAnimator.ofArgb(
                fragment.binding.tvTimer,
                "textColor",
                Color.parseColor("#ffffff"),
                Color.parseColor("#E2B82B")
            ),
            colorAnimation,
            alphaAnimation.setDuration(400).apply { startDelay = 400 },
            ObjectAnimator.ofFloat(
                fragment.binding.ivSlider,
                "alpha",
                1f,
                0f
            ).setDuration(400).apply {
                startDelay = 400
            },
        )
    }.let {
        it.start()
        TimerAnimListener(
            fragment,
            1
        ).let { l -> it.addListener(l) }
    }

    // REPLACE cancels any earlier work under this name, so only this request remains under it,
    // matching the id stored above.
    WorkManager.getInstance(
        fragment.requireContext(),
    ).enqueueUniqueWork(
        FFJTimeWorker::class.java.name,
        ExistingWorkPolicy.REPLACE,
        workRequest,
    )
}
