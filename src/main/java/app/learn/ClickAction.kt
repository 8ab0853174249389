package app.learn

import android.view.View
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/**
 * A tap on one of a learn reel's actions. Kind 5 is the share button: the item goes to the
 * screen's item callback, which shares it. Other kinds do nothing.
 */
class ClickAction(
    private val kind: Int,
    private val item: LearnFeedItem,
    private val adapter: LearnReelsAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            5 -> adapter.onItemClick?.invoke(item)
        }
    }
}
