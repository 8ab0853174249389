package com.lanletra.jobs.ui.v4.home.viewholders

import app.util.logEventWithDefaults
import android.graphics.Rect
import android.view.ViewTreeObserver
import app.models.AnalyticsEvent

class ReferralImpressionListener(val owner: JobTypeDiffCallback) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val scrollBounds = Rect()
        if (owner.binding.root.getGlobalVisibleRect(scrollBounds)) {
            val context = owner.binding.root.context
            context.logEventWithDefaults(
                AnalyticsEvent.REFERRAL_IMPRESSION,
                mapOf(Pair("source", "dashboard")), forJobInView = true
            )
            // Removed after the first visible frame, so each registration logs one impression.
            // Until then every pre-draw checks visibility.
            owner.binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // True lets the frame draw whether or not anything was logged.
        return true
    }
}
