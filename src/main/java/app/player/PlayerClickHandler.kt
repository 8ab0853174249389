package app.player

import com.lanletra.jobs.ui.learn.LearnFragment

/** A learn card's play tap: its video is the one that plays. */
class PlayerClickHandler(private val fragment: LearnFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.selectPosition(position)
    }
}
