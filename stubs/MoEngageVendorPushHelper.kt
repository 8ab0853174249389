// Stands in for MoEngage's push logger (com.moengage:moe-android-sdk), which no registry serves.
package vendorpush

import android.util.Log

object VendorPushHelper {
    /** Logs [message] with [throwable] at MoEngage's [level] (1 is an error). */
    @JvmStatic
    fun log(level: Int, throwable: Throwable?, message: () -> String) {
        if (level <= 1) Log.e("MoEngage", message(), throwable) else Log.d("MoEngage", message(), throwable)
    }
}
