package app.learn

import com.lanletra.jobs.ui.learn.LearnFragment

/** The end of the learn feed came into view: a page that failed to load is asked for again. */
class LoadMoreHandler(private val fragment: LearnFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.adapter?.retry()
    }
}
