package app.ui.feedback

import app.util2.logDebug

/** Observers of the applies tab that need no fragment. */
object ResponsesObservers {
    /** The state of a tips download, logged. */
    val DOWNLOAD_STATE: (Any?) -> Unit = { state -> logDebug("tips download: $state") }
}
