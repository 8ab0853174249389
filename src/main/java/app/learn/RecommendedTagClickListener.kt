/*
 * Handles a tap on a recommended tag in a fullscreen reel. It looks up the tapped id among the
 * adapter's tabs, logs the click, hides the recommendation layout and passes the matching tab to
 * the adapter's onShareClick callback.
 */
package app.learn

import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import app.models.AnalyticsEvent
import app.models.FeedCardType
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import kotlin.jvm.internal.Lambda

class RecommendedTagClickListener(
    private val item: LearnFeedItem,
    private val holder: FullscreenVideoViewHolder,
    private val listener: LearnReelsAdapter
) : Lambda<Unit>(2), Function2<Int?, String?, Unit> {

    override fun invoke(tagId: Int?, tag: String?) {
        // findLast picks the last tab with this id; with no match or no tab list, the tap is
        // ignored and nothing is logged.
        val tagData = listener.tabsList?.tabs?.findLast { tagId == it.tagId }
            ?: return

        holder.binding.contentContainer.context.logEventWithDefaults(
            AnalyticsEvent.LEARN_RECOMM_TAGS_CLICKED,
            EventParams.of(
                "content_id" to item.contentId,
                "tag" to tagData.tagId,
                "source" to FeedCardType.SEEKHO_SHORTS.value
            )
        )

        holder.binding.recommendationLayout.hideView()
        listener.onShareClick?.invoke(tagData)
    }
}
