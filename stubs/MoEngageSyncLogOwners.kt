// Stands in for the owners of MoEngage's core sync log lines (its sync scheduler, report data sync and lifecycle and storage handlers), which no registry serves; each holds the log tag that its messages start with.
package app.log

/** Schedules the SDK's background, app-close and data-sending syncs. */
class SyncScheduler {
    @JvmField
    val tag = "Core_SyncManager"
}

/** Sends the batched report data over one connection. */
class DataSyncManager {
    @JvmField
    val tag = "Core_ReportsHandler"
}
