// Stands in for the sync helpers of MoEngage's push-amp module (com.moengage.pushamp.internal), which no registry serves.
package syncutils

import android.content.Context
import app.sdk.RemoteSdkConfig

private const val MIN_SYNC_INTERVAL = 15 * 60 * 1000L

/** How long between push-amp syncs: the server's interval, at least 15 minutes. */
fun getSyncInterval(config: RemoteSdkConfig?): Long =
    maxOf(config?.pushAmpSyncInterval ?: MIN_SYNC_INTERVAL, MIN_SYNC_INTERVAL)

/** Whether push-amp syncs should be scheduled: the app and push are enabled and the server asks for them. */
fun isSyncRequired(context: Context, config: RemoteSdkConfig?): Boolean =
    config != null && config.isAppEnabled && config.moduleStatus.isPushEnabled && config.isPushAmpEnabled
