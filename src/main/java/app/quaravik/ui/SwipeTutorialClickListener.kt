/*
 * Drives a three-step swipe tutorial. Each click reads and bumps a counter held in an IntRef, so
 * the step is shared with whoever created the listener. Steps 0 and 1 each start an AnimatorSet
 * that moves the hand by feeding layout biases through TutorialAnimatorUpdateListener, while
 * scaling, rotating and fading the hand and swipe hints; they scroll the job list to position 1
 * and back to 0. Step 2 hides the tutorial views, schedules a one-second delay on the view model,
 * logs completion and stores that the tutorial is done. Clicks after step 2 do nothing.
 */
package app.quaravik.ui

import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import app.util2.hideView
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.quaravik.FFJFragment
import databinding.FragmentFfjBinding
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * lpSwipeUp is one shared params object. The update listeners mutate it and then reassign it to
 * clHand, so changes reach the view only through that reassignment.
 */
class SwipeTutorialClickListener(
    private val counter: IntRef,
    private val textSwitcher: TextSwitcher,
    private val fragment: FFJFragment,
    private val lpSwipeUp: ConstraintLayout.LayoutParams,
    private val tutBinding: FragmentFfjBinding.Tutorial
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (counter.element) {
            0 -> {
                // The counter moves on before the animations start, so a click during step 0's
                // animation runs step 1 at once.
                counter.element++

                textSwitcher.setCurrentText(fragment.getString(R.string.swipe_up_see_the_next_job))

                // Sets the horizontal bias to 0.8, the start value of the second animator below, so
                // its first frame does not jump.
                lpSwipeUp.horizontalBias = 0.8f

                (tutBinding.ivTap as AppCompatImageView).apply {
                    // The tap image is reset to full size before the hand animation starts.
                    scaleX = 1.0f
                    scaleY = 1.0f
                }

                AnimatorSet().apply {
                    // All animators run together. The two ValueAnimators only produce floats,
                    // which the update listeners write into the vertical bias (0.1 to 0.6, step id
                    // 0) and the horizontal bias (0.8 to 0.68, step id 1).
                    playTogether(
                        ValueAnimator.ofObject(FloatEvaluator(), 0.1f, 0.6f).apply {
                            addUpdateListener(
                                TutorialAnimatorUpdateListener(lpSwipeUp, tutBinding, 0)
                            )
                        },
                        ValueAnimator.ofObject(FloatEvaluator(), 0.8f, 0.68f).apply {
                            addUpdateListener(
                                TutorialAnimatorUpdateListener(lpSwipeUp, tutBinding, 1)
                            )
                        },
                        ObjectAnimator.ofFloat(tutBinding.clHand as ConstraintLayout, View.SCALE_X, 1.0f, 1.2f),
                        ObjectAnimator.ofFloat(tutBinding.clHand as ConstraintLayout, View.SCALE_Y, 1.0f, 1.2f),
                        ObjectAnimator.ofFloat(tutBinding.clHand as ConstraintLayout, View.ROTATION, 0f, -42f),
                        ObjectAnimator.ofFloat(tutBinding.ivSwipeSide as AppCompatImageView, View.ALPHA, 1f, 0f),
                        ObjectAnimator.ofFloat(tutBinding.ivSwipeUpDown as AppCompatImageView, View.ALPHA, 0f, 1f)
                    )

                    // Added before start() so the set's start event reaches the listener.
                    // Another version's step listener, not in the tree:
                    /* addListener(ChainWorkerScheduler(textSwitcher, fragment, 0)) */

                    start()
                    (fragment.binding.viewPagerFFJ as RecyclerView).smoothScrollToPosition(1)
                    return
                }
            }

            1 -> {
                // The counter moves on first, so a third click ends the tutorial even while this
                // step's animation is still running.
                counter.element++

                (fragment.binding.viewPagerFFJ as RecyclerView).smoothScrollToPosition(0)

                (tutBinding.applyLottie as LottieAnimationView).cancelAnimation()

                AnimatorSet().apply {
                    // The hand shrinks to 0.6 while its vertical bias goes from 0.65 to 1.0 (step
                    // id 2). Its horizontal bias goes from 0.6 to 0.88 (step id 3, which lands in
                    // the listener's else branch).
                    playTogether(
                        ValueAnimator.ofObject(FloatEvaluator(), 0.65f, 1.0f).apply {
                            addUpdateListener(
                                TutorialAnimatorUpdateListener(lpSwipeUp, tutBinding, 2)
                            )
                        },
                        ObjectAnimator.ofFloat(
                            tutBinding.clHand as ConstraintLayout,
                            View.SCALE_X,
                            1.0f,
                            0.6f
                        ),
                        ObjectAnimator.ofFloat(
                            tutBinding.clHand as ConstraintLayout,
                            View.SCALE_Y,
                            1.0f,
                            0.6f
                        ),
                        ValueAnimator.ofObject(
                            FloatEvaluator(),
                            0.6f,
                            0.88f
                        ).apply {
                            addUpdateListener(
                                TutorialAnimatorUpdateListener(lpSwipeUp, tutBinding, 3)
                            )
                        },
                        ObjectAnimator.ofFloat(
                            tutBinding.ivSwipeUpDown as AppCompatImageView,
                            View.ALPHA,
                            1f,
                            0f
                        ) // Fade out the up-down indicator
                    )

                    // Added before start() for the same reason as in step 0, with id 1 for this
                    // step.
                    // Another version's step listener, not in the tree:
                    /* addListener(ChainWorkerScheduler(textSwitcher, fragment, 1)) */
                    start()
                    return
                }
            }

            2 -> {
                // After this increment the counter is 3, which no branch handles.
                counter.element++

                (tutBinding.ivTap as AppCompatImageView).hideView()
                (tutBinding.clHand as ConstraintLayout).hideView()
                (tutBinding.ivSwipeSide as AppCompatImageView).hideView()
                (tutBinding.ivSwipeUpDown as AppCompatImageView).hideView()

                // Unlike setCurrentText in step 0, setText plays the switcher's in and out
                // animations.
                textSwitcher.setText(fragment.getString(R.string.be_quick_as_the_clock_is_ticking))
                // Cancel any pending delay and start a new one-second delay
                val model = fragment.ffjViewModel
                val trigger = MutableLiveData<Boolean>()
                model.delayJob?.cancel()
                // Launched in viewModelScope, the delay keeps running across view recreation and
                // is cancelled when the view model is cleared.
                model.delayJob = model.viewModelScope.launch {
                    delay(1000L)
                    // postValue can be called from any thread and delivers the value on the main
                    // thread.
                    trigger.postValue(true)
                }
                // Proceed only once the delay has elapsed
                // Another version's state observer (kind 3), not in the tree:
                /* trigger.observe(
                    fragment.viewLifecycleOwner,
                    FFJStateObserver(fragment, 3)
                ) */
                // Send analytics once the tutorial is complete
                logEvent(
                    fragment,
                    AnalyticsEvent.QUARAVIK_EDUCATION_COMPLETE,
                    EventParams.of(Pair("bucket_id", AppPreferences.getCurrentBucketId())),
                )

                // apply() updates the in-memory preferences at once but writes to disk
                // asynchronously.
                val editor = AppPreferences.getPrefs().edit()
                editor.putBoolean("show_ffj_tutorial", false)
                editor.apply()

                // Scroll back to the first item
                (fragment.binding.viewPagerFFJ as RecyclerView).scrollToPosition(0)

                return
            }
        }
    }
}
