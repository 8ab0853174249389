package com.appsflyer.internal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip

/**
 * The app's helpers under the renamed name that the profile editors call: [v] sets a selection
 * chip's checked state and which of its two icons shows; [e] gives the activity's view model of a
 * class.
 */
object a_2 {
    @JvmStatic
    fun v(chip: Chip, checked: Boolean, checkedIconVisible: Boolean, chipIconVisible: Boolean) {
        chip.isChecked = checked
        chip.isCheckedIconVisible = checkedIconVisible
        chip.isChipIconVisible = chipIconVisible
    }

    @JvmStatic
    fun e(activity: FragmentActivity, modelClass: Class<out ViewModel>): ViewModel =
        ViewModelProvider(activity)[modelClass]
}
