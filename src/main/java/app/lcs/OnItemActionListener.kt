package app.lcs

/** Hears that the question at a position of a question list was answered. */
interface OnItemActionListener {
    fun onPageSelected(position: Int)
}
