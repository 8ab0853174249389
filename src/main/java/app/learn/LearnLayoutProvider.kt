package app.learn

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.AnalyticsEvent
import app.models.UserAction
import app.util.EventParams
import app.util.logEventWithDefaults
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.ui.learn.LearnFragment
import kotlinx.coroutines.launch

/**
 * Kind 1 builds the feed's layout manager. Kind 0 takes a card's like, save or share: like and
 * save go to the server as the item's new flag, a share asks for the item's share text.
 */
class LearnLayoutProvider(private val fragment: LearnFragment, private val kind: Int) :
    () -> Any, (UserAction, LearnFeedItem) -> Any {

    override fun invoke(): Any = LinearLayoutManager(fragment.requireContext())

    override fun invoke(action: UserAction, item: LearnFeedItem): Any {
        val contentId = item.contentId ?: return Unit
        when (action) {
            UserAction.LIKED -> fragment.bookmarkViewModel.updateField(contentId, "LIKED", item.isLiked == true)
            UserAction.BOOKMARK -> fragment.bookmarkViewModel.updateField(contentId, "BOOKMARK", item.isSaved == true)
            UserAction.SHARE -> fragment.lifecycleScope.launch {
                val text = fragment.learnViewModel.shareContent(contentId)?.shareText ?: return@launch
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                fragment.startActivity(Intent.createChooser(send, null))
            }
            else -> return Unit
        }
        fragment.context?.logEventWithDefaults(
            AnalyticsEvent.LEARN_CONTENT_ACTIVITY,
            EventParams.of("content_id" to contentId, "activity" to action.name.lowercase(), "source" to fragment.source)
        )
        return Unit
    }
}
