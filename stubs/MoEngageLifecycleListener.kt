// Stands in for the lifecycle listener of MoEngage's core SDK (AppBackgroundListenerInternal), which no registry serves.
package lifecycle

import android.content.Context

/** A module part that the SDK stops when the app goes to the background. */
interface LifecycleListener {
    fun stop(context: Context)
}
