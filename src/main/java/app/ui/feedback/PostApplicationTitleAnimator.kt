/*
 * After a delay, fades out and hides the post-application title area, hides some header views and
 * turns the top icon into a back arrow that calls navigateToJobs; when the fragment is not ready
 * for that, it only hides the title and arrow. Both paths set messagesUpdateCompleted to true.
 * Afterwards, in the screening flow with a pending redirect URL, it opens that URL in a custom tab
 * and logs a redirect event. The class is a suspend function of CoroutineScope, so it can be
 * passed where such a block is expected.
 */
package app.ui.feedback

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import app.extensions.setOnClick
import app.models.AnalyticsEvent
import app.util.logEventWithDefaults
import app.util2.dpToPixels
import app.util2.hideView
import app.util2.openUrlInCustomTab
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.applies.PostApplicationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PostApplicationTitleAnimator(
    private val postApplicationFragment: PostApplicationFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; invoking the object just runs animate.
     */
    override suspend fun invoke(scope: CoroutineScope) = animate()
/**
 * Animates the title with a fade-out effect and handles transitions.
 */

    suspend fun animate() {
        // Mode 8 keeps the title on screen for a shorter time
        delay(if (postApplicationFragment.quaravikMode == 8) 3000L else 4000L)
        // A null messagesUpdateCompleted value is not equal to false, so it takes the else branch
        // like an already completed update.
        if (postApplicationFragment.isAdded && postApplicationFragment.context != null
            && postApplicationFragment.binding!!.titleLayout.visibility == View.VISIBLE
            && postApplicationFragment.messagesUpdateCompleted.value == false
        ) {
            val animation = AnimationUtils.loadAnimation(
                postApplicationFragment.requireContext(), R.anim.animation_fade_out
            )
            postApplicationFragment.binding!!.titleLayout.startAnimation(animation)
            postApplicationFragment.binding!!.titleLayout.hideView()
            postApplicationFragment.binding!!.clReaction.hideView()
            postApplicationFragment.binding!!.backIconTop.hideView()
            postApplicationFragment.binding!!.ivArrow.hideView()
            postApplicationFragment.binding!!.icon.setImageDrawable(
                ResourcesCompat.getDrawable(postApplicationFragment.resources, R.drawable.ic_arrow_left, null)
            )
            // 10dp left and right padding, none top or bottom.
            postApplicationFragment.binding!!.icon.setPadding(
                dpToPixels(10f, postApplicationFragment.context),
                dpToPixels(0f, postApplicationFragment.context),
                dpToPixels(10f, postApplicationFragment.context),
                dpToPixels(0f, postApplicationFragment.context)
            )
            postApplicationFragment.binding!!.icon.setOnClick {
                postApplicationFragment.navigateToJobs()
            }
            postApplicationFragment.messagesUpdateCompleted.value = true
        } else {
            // The binding is checked here because this path also runs when the fragment is no
            // longer added.
            if (postApplicationFragment.context != null && postApplicationFragment.binding != null) {
                postApplicationFragment.messagesUpdateCompleted.value = true
                postApplicationFragment.binding!!.titleLayout.hideView()
                postApplicationFragment.binding!!.ivArrow.hideView()
            }
        }

        if (postApplicationFragment.fromScreening && postApplicationFragment.lcsRedirectUrlPresent) {
            // Cleared before opening so a later call does not open the URL again.
            postApplicationFragment.lcsRedirectUrlPresent = false
            postApplicationFragment.requireContext().openUrlInCustomTab(
                postApplicationFragment.lcsRedirectUrl?.trim()) {
                // The event is logged with an empty bundle plus the defaults.
                val bundle = Bundle()
                postApplicationFragment.requireContext().logEventWithDefaults(
                    AnalyticsEvent.PAGE_REDIRECTED,
                    bundle
                )
            }
        }
    }
}
