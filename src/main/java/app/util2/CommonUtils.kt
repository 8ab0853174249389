package app.util2

import android.os.Build
import android.os.VibrationEffect
import android.util.Log
import androidx.annotation.RequiresApi

/**
 * The debug log line and the short buzz that screens ask for by name.
 */
object CommonUtils {

    /** Logs [message] at debug level under the app's debug tag; a null message logs nothing. */
    @JvmStatic
    fun log(message: String?) {
        message?.let { Log.d(DEBUG_TAG, it) }
    }

    /** One 50 ms buzz at the device's default strength, as older devices get from vibrate(50). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun vibrationEffect(): VibrationEffect =
        VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE)

    private const val DEBUG_TAG = "*DebugLog*"
    private const val VIBRATION_MS = 50L
}
