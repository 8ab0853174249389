package app.callbacks2

/**
 * Told when the user has done what ends the current screen's state: signing out, or changing the
 * app language from the language sheet.
 */
interface SignOutListener {
    fun onSignOut()
}
