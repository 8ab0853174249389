package viewutils

import android.view.View
import com.google.android.material.chip.ChipGroup
import extensions.setOnDebouncedClickListener

/** The number in this text, ignoring grouping commas and spaces; 0 when there is none. */
fun String.parseIntSafe(): Int = replace(",", "").replace(" ", "").trim().toIntOrNull() ?: 0

/** Sets the group's checked-state listener; null removes it. */
fun ChipGroup.setChipGroupListener(listener: ChipGroup.OnCheckedStateChangeListener?) {
    setOnCheckedStateChangeListener(listener)
}

/** A click listener that ignores a second click within a second of the last one it took. */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    setOnDebouncedClickListener(action = action)
}
