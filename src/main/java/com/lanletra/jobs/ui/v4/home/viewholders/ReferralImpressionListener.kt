/*
 * Logs one referral impression event as soon as the owner's item view has any area visible on
 * screen, then unregisters itself.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import app.util.logEventWithDefaults
import android.graphics.Rect
import android.view.ViewTreeObserver
import app.models.AnalyticsEvent

class ReferralImpressionListener(val owner: ReferralViewHolder) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val scrollBounds = Rect()
        if (owner.itemView.getGlobalVisibleRect(scrollBounds)) {
            val context = owner.itemView.context
            context.logEventWithDefaults(
                AnalyticsEvent.REFERRAL_IMPRESSION,
                mapOf(Pair("source", "dashboard")), forJobInView = true
            )
            // Removing the listener here limits logging to the first visible frame; returning true
            // never cancels drawing.
            owner.itemView.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }
}
