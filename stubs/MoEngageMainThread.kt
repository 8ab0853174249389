// Stands in for the main-thread handler of MoEngage's core SDK (GlobalResources), which no registry serves.
package app.executor

import android.os.Handler
import android.os.Looper

object ExecutorProvider {
    /** Runs the SDK's view work on the main thread. */
    @JvmStatic
    val handler: Handler
        get() = Handler(Looper.getMainLooper())
}
