package com.appsflyer.internal

import com.google.android.material.chip.Chip

/**
 * The app's chip-state helper under the renamed name that the profile editors call: sets a
 * selection chip's checked state and which of its two icons shows.
 */
object a_2 {
    @JvmStatic
    fun v(chip: Chip, checked: Boolean, checkedIconVisible: Boolean, chipIconVisible: Boolean) {
        chip.isChecked = checked
        chip.isCheckedIconVisible = checkedIconVisible
        chip.isChipIconVisible = chipIconVisible
    }
}
