// Stands in for the lifecycle observers of MoEngage's core SDK (the activity lifecycle callbacks and the application lifecycle observer), which no registry serves; each holds the log tag that its messages start with.
package app.common

/** The SDK's activity lifecycle callbacks. */
class LogTagHolder {
    @JvmField
    val tag: Any = "Core_ActivityLifecycleHandler"
}
