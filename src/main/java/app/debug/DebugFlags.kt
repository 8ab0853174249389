package app.debug

import android.app.ActivityThread
import android.content.pm.ApplicationInfo
import androidx.lifecycle.ViewModelStoreOwner

/**
 * What differs between a debuggable build of the app and a release build: whether the base URL
 * may be changed from the sign-in screen, and whether calls go to the number that was asked for.
 */
object DebugFlags {

    /** True when the running app is debuggable (FLAG_DEBUGGABLE in its application info). */
    @JvmStatic
    fun isDebugBuild(): Boolean {
        val application = ActivityThread.currentApplication() ?: return false
        return application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /** Release builds always talk to the default base URL; debug builds use the stored one. */
    @JvmStatic
    fun useDefaultBaseUrl(): Boolean = !isDebugBuild()

    /** Calls go to the number that was asked for outside debug builds; debug builds call the user's own. */
    @JvmStatic
    fun isEnabled(): Boolean = !isDebugBuild()

    /** The owner that a `viewModels { owner }` lazy stands for; it is looked up on every call. */
    @JvmStatic
    fun ownerOf(lazyOwner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = lazyOwner.value
}
