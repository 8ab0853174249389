// Stands in for a log message of MoEngage's push base module, which no registry serves.
package messages

object LogTag {
    /** Logged when a push call finds push turned off for the workspace. */
    @JvmField
    val message: () -> String = { "PushBase_MoEPushHelper : push is not enabled for this workspace" }
}
