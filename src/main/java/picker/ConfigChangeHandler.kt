package picker

import app.dialog.InjectedTimedFragment

/**
 * The Hilt base of the registration's profile details screen (see [InjectedTimedFragment]); the
 * fragment takes nothing from its component but the view-model factory.
 */
abstract class ConfigChangeHandler : InjectedTimedFragment() {

    /** Closes the progress popup that a load opened and stops its countdown. */
    fun hideLoader() {
        cancelTimer()
    }
}
