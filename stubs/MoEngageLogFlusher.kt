// Stands in for the data sync of MoEngage's core SDK (com.moengage.core.internal.data.reports), which no registry serves.
package app.log

import android.content.Context
import sdk.SdkInstance

object LogFlusher {
    /** Sends the workspace's pending events at once; the stand-in SDK keeps none, so it logs. */
    @JvmStatic
    fun flush(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(3) { "Core_ReportsManager syncData() : flushing events" }
    }
}
