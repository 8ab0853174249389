/*
 * Points DeviceStorage at the private "device_preferences" file unless DebugFlags.isInitialized()
 * returns true, and passes cancellation to JobSeekerApplication.onCancel.
 */
package app.di

import android.content.Context
import com.lanletra.jobs.JobSeekerApplication
import utils.DeviceStorage
import app.config.DebugFlags
import java.util.concurrent.CancellationException

class DeviceCacheInitializer(private val application: JobSeekerApplication) {

    /**
     * Initializes SharedPreferences using coroutines.
     */
    suspend fun initialize() {
        try {
            if (!DebugFlags.isInitialized()) {
                val preferences = application.applicationContext.getSharedPreferences("device_preferences", Context.MODE_PRIVATE)
                DeviceStorage.preferences = preferences
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation lands here because Kotlin's CancellationException is an alias
            // of this Java class.
            JobSeekerApplication.onCancel(application)
        }
    }
}
