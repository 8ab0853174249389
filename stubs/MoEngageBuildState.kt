// Stands in for the build flags of MoEngage's core SDK, which no registry serves.
package debug

/** Whether the app is a debuggable build; the SDK's initialisation sets it. */
object BuildState {
    @JvmStatic
    var isDebuggable = false
}
