package app.learn

import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import com.lanletra.jobs.ui.learn.LearnFragment

/** A tag of the floating filter bar was tapped: the feed is filtered by it. */
class TabSelectionListener(private val fragment: LearnFragment, private val kind: Int) : (LearnTabItem) -> Unit {
    override fun invoke(tab: LearnTabItem) {
        fragment.applyFilter(tab.tagId, tab.label, true)
    }
}
