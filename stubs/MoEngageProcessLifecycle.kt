// Stands in for the process lifecycle observer of MoEngage's core SDK, which no registry serves.
package lifecycle

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import reporting.ErrorReporter

/** Follows the app going to the foreground and background. */
object ProcessLifecycle {

    private var isRegistered = false

    private val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            ErrorReporter.log(4) { "Core_ApplicationLifecycleObserver onStart() : app in foreground" }
        }

        override fun onStop(owner: LifecycleOwner) {
            ErrorReporter.log(4) { "Core_ApplicationLifecycleObserver onStop() : app in background" }
        }
    }

    /** Registers once; the observer is added on the main thread, as the lifecycle requires. */
    @JvmStatic
    fun register(application: Application) {
        synchronized(this) {
            if (isRegistered) return
            isRegistered = true
        }
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
    }
}
