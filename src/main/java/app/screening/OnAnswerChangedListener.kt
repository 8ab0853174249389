package app.screening

/** Told each time the user changes an answer of the screening questions (a chip or radio tap). */
interface OnAnswerChangedListener {
    fun onAnswerChanged()
}
