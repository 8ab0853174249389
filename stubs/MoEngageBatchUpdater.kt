// Stands in for the batch helper of MoEngage's core SDK (BatchHelper's batch meta updates), which no registry serves; it holds the log tag that its messages start with.
package batch

/** Adds the batch meta (id, time, session) to a report batch before it is sent. */
class BatchUpdater {
    @JvmField
    val tag = "Core_BatchHelper"
}
