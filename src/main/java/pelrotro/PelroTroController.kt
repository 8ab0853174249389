/*
 * Launches a push sync with the server for one SDK instance as a background job, unless a sync was
 * already requested and the last sync is still too recent.
 */
package pelrotro

import android.content.Context
import app.push2.AnalyticsHolder
import app.task.Job2
import pushsync.PushAmpSyncHandler
import sdk.SdkInstance
import syncutils.getSyncInterval

internal class PelroTroController(private val sdkInstance: SdkInstance) {

    private val logTag = "PelroTro_4.6.0_PelroTroController"

    private var syncRequested = false

    fun syncPelroTroWithServer(context: Context, fromBackground: Boolean) {
        val pelroTroHandler = PushAmpSyncHandler(sdkInstance)
        val currentlyRequested = syncRequested
        try {
            val syncHandler = PelroTroControllerRegistry.getHandler(context, sdkInstance)
            val interval = if (fromBackground) {
                // Background calls use fifteen minutes, which is 900000 ms.
                15 * 60 * 1000L
            } else {
                getSyncInterval(AnalyticsHolder.getSyncState())
            }
            // The first call always syncs. After that, a new sync needs the interval to have
            // passed since the last one: with the last sync at 1000 and a 900000 ms interval, any
            // call at 901000 or later syncs.
            if (!currentlyRequested || (syncHandler.getLastSyncTime() + interval <= System.currentTimeMillis())) {
                sdkInstance.taskExecutor.execute(Job2("PUSH_AMP_SERVER_SYNC", true) {
                    pelroTroHandler.syncWithServer(context, fromBackground)
                })
                syncRequested = true
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag syncPelroTroWithServer() : " }
        }
    }
}
