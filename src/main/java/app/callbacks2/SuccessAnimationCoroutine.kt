/*
 * Runs a timed reveal on the success screen's bound views in three stages, each after a 330 ms
 * pause. Each stage shows views and starts vector drawable animations or a fade. It is a suspend
 * function, so it needs a coroutine, and cancelling that coroutine during a pause skips the later
 * stages.
 */
package app.callbacks2

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.util2.showView
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.login.SuccessFragment
import kotlinx.coroutines.delay
import androidx.transition.Fade as FadeTransition
import androidx.transition.TransitionManager as TransitionHelper

class SuccessAnimationCoroutine(private val fragment : SuccessFragment , private val animation : AlphaAnimation)
{
	suspend fun run()
	{
		delay(330L)
		(fragment.binding!!.g as AppCompatImageView).showView()
		((fragment.binding!!.g as AppCompatImageView).drawable as AnimatedVectorDrawable).start()
		(fragment.binding!!.c as FrameLayout).showView()
		(fragment.binding!!.c as FrameLayout).startAnimation(animation)

		delay(330L)
		(fragment.binding!!.f as AppCompatImageView).showView()
		((fragment.binding!!.f as AppCompatImageView).drawable as AnimatedVectorDrawable).start()

		delay(330L)
		// Visibility changes made right after this call animate as a 330 ms fade, but only for
		// views whose ids are among the three targets.
		TransitionHelper.beginDelayedTransition(fragment.binding!!.o() , FadeTransition().apply {
			setDuration(330L)
			addTarget(R.id.tvVerified)
			addTarget(R.id.h2TV)
			addTarget(R.id.backgroundLayout)
		})
		(fragment.binding!!.h as TextView).showView()
		(fragment.binding!!.d_3 as TextView).showView()

		(fragment.binding!!.e as LottieAnimationView).showView()
	}
}
