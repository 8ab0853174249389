package app.lcs

/** Hears that the answers of a question list changed, so that its screen can update its controls. */
interface OnPageChangeListener {
    fun updateSelection()
}
