/*
 * Gives Java callers WorkManager's process-wide instance through one static call.
 */
package work

import android.content.Context
import androidx.work.WorkManager

/** The app's WorkManager. */
object WorkScheduler {
    @JvmStatic
    fun getInstance(context: Context): WorkManager = WorkManager.getInstance(context)
}
