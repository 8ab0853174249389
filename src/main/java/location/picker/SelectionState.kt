package location.picker

/**
 * A city picked in the city picker's selection mode: its name, and whether it was picked.
 */
data class SelectionState(val name: String, val selected: Boolean)
