package app.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/** Binds chip_yellow_selection: the chip is the whole layout. */
class ChipBinding(val root: Chip) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChipBinding =
            ChipBinding(inflater.inflate(R.layout.chip_yellow_selection, parent, attachToParent) as Chip)
    }
}
