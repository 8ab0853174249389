// Stands in for the sync state of MoEngage's core SDK (the report sync result and the SDK-wide sync flag), which no registry serves.
package app.sync

/** Whether a report set-up went through. */
class SyncResult {
    var isSuccessful = false
}

/** SDK-wide: set once the background sync has been set up for the process; nothing sets it here. */
object SyncFlags {
    @JvmField
    var dynamiteInitDone = false
}
