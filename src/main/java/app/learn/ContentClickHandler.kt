package app.learn

import app.di.ActionGlobalFragmentFullscreenVideoArgs
import app.navigation.NavigationUtils
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.TabsList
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
        val action = ActionGlobalFragmentFullscreenVideoArgs(item, fragment.tabsList ?: TabsList())
        action.arguments["source"] = fragment.source
        NavigationUtils.navController(fragment).navigate(action)
    }
}
