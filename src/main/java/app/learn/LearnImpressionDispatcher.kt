package app.learn

import android.view.View
import app.config.AppPreferences
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import java.util.Date

/**
 * Turns the learn cards in view into impressions: one per item, its position counted from 1, sent
 * to the adapter's impression listener once for each distinct impression.
 */
class LearnImpressionDispatcher(private val adapter: LearnFeedAdapter) : (List<View>) -> Unit {
    override fun invoke(views: List<View>) {
        for (view in views) {
            val position = adapter.viewPositions[view] ?: continue
            val item = adapter.getItemAt(position) ?: continue
            val contentId = item.contentId ?: continue
            val impression = SeekhoImpressionBody(
                contentId = contentId,
                position = position + 1,
                isViewed = item.isViewed,
                isTapped = item.isTapped,
                sessionId = AppPreferences.getOrCreateSessionId(),
                timeStamp = Date().time
            )
            // Equal impressions are told apart by all their fields but the time.
            if (adapter.impressionsSent.none { it.copy(timeStamp = null) == impression.copy(timeStamp = null) }) {
                adapter.impressionListener?.invoke(impression)
                adapter.impressionsSent.add(impression)
            }
        }
    }
}
