package app.learn

import androidx.core.os.bundleOf
import app.navigation.NavigationUtils
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.ui.learn.LearnFragment

/**
 * A learn card was tapped: the item is marked tapped and handed to the shared view model, and its
 * video opens full screen.
 */
class ContentClickHandler(private val fragment: LearnFragment) : (LearnFeedItem, Int) -> Unit {
    override fun invoke(item: LearnFeedItem, position: Int) {
        item.isTapped = true
        item.position = position
        fragment.sharedViewModel.updateLearnFeedItem(item)
        NavigationUtils.navController(fragment).navigate(
            R.id.action_global_fragment_fullscreen_video,
            bundleOf("learnFeedItem" to item, "source" to fragment.source)
        )
    }
}
