// Stands in for the application lifecycle observer of MoEngage's core SDK, which no registry serves; it holds the log tag that its messages start with.
package app.lifecycle

/** Observes the application's process lifecycle. */
class LifecycleLogState {
    @JvmField
    val tag = "Core_ApplicationLifecycleObserver"

    /** How many of the app's activities are started; the app is in the background at 0. */
    @JvmField
    var activityCounter = 0
}
