package app.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/** Binds chip_yellow_selection: the chip is the whole layout. */
class ChipBinding(val root: Chip) {
    /** As the chip adapter (m_2) builds it; [variant] changes nothing. */
    constructor(root: Chip, variant: Int) : this(root)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChipBinding =
            ChipBinding(inflater.inflate(R.layout.chip_yellow_selection, parent, attachToParent) as Chip)
    }
}
