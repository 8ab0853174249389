package feed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.lanletra.jobs.ui.talrara.TalraRaFragment

/**
 * What the search results' list tells the screen, by [kind]: 2 no job was found (the empty state),
 * 3 jobs came (the list), 1 the load states (a failed first page shows the empty state). The
 * list's tag triggers (0 verified, 4 impression, 5 high demand, 6 new job) are not shown in this
 * build's rows and do nothing.
 */
class JobFeedItemAction(private val fragment: TalraRaFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (fragment.view == null) return
        when (kind) {
            2 -> TalraRaFragment.setEmptyState(fragment, true)
            3 -> TalraRaFragment.setEmptyState(fragment, false)
            1 -> if ((value as CombinedLoadStates?)?.refresh is LoadState.Error) TalraRaFragment.setEmptyState(fragment, true)
        }
    }
}
