package app.learn

import android.view.View
import app.models.UserAction
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/**
 * A tap on a feed card: kind 0 opens the item, 1 likes it, 2 saves it, 3 shares it. Like and save
 * flip the item's flag and redraw its row before the adapter's listener hears of it.
 */
class ActionLambda(
    private val data: LearnFeedItem,
    private val holder: VideoViewHolder,
    private val adapter: LearnFeedAdapter,
    private val kind: Int
) : (View) -> Unit {

    constructor(adapter: LearnFeedAdapter, data: LearnFeedItem, holder: VideoViewHolder) : this(data, holder, adapter, 0)

    override fun invoke(view: View) {
        val position = holder.absoluteAdapterPosition
        when (kind) {
            0 -> adapter.onContentClick?.invoke(data, position)
            1 -> {
                val liked = data.isLiked != true
                data.isLiked = liked
                data.likes = (data.likes ?: 0L) + if (liked) 1 else -1
                adapter.notifyItemChanged(position)
                act(UserAction.LIKED)
            }
            2 -> {
                data.isSaved = data.isSaved != true
                adapter.notifyItemChanged(position)
                act(UserAction.BOOKMARK)
            }
            else -> act(UserAction.SHARE)
        }
    }

    private fun act(action: UserAction) {
        adapter.onActionListener?.invoke(action, data)
        adapter.onLike?.invoke(action, data)
    }
}
