package app.learn

import android.view.View
import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.learn.LearnFragment

/** A tag chip of the header was tapped: the feed is filtered by the chip's tag. */
class ChipClickHandler(private val kind: Int, private val chip: Chip, private val fragment: LearnFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.applyFilter(chip.id, chip.tag as String?)
    }
}
