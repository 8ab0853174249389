/*
 * Schedules the periodic push sync job through Android's JobScheduler when the current sync state
 * says a sync is required. scheduleSyncIfRequired runs its check and scheduling under one lock.
 * Failures there are logged, not thrown.
 */
package pelrotro

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.push2.AnalyticsHolder
import com.moengage.pushamp.internal.PushAmpSyncJob
import coreutils.configureJob
import coreutils.hasPermission
import syncutils.getSyncInterval
import syncutils.isSyncRequired
import app.logging2.AppLogger

object PelroTroJobScheduler {
    private val lock = Any()

    fun scheduleSyncIfRequired(context: Context) {
        synchronized(lock) {
            try {
                val serverConfig = AnalyticsHolder.getSyncState()
                if (isSyncRequired(context, serverConfig)) {
                    scheduleSyncJob(getSyncInterval(serverConfig), context)
                }
            } catch (e: Exception) {
                AppLogger.print(1, e) { "PelroTro scheduleSyncIfRequired() : " }
            }
        }
    }

    fun scheduleSyncJob(interval: Long, context: Context) {
        AppLogger.print { "PelroTro scheduleSyncJob() : Scheduling sync job" }
        val componentName = ComponentName(context, PushAmpSyncJob::class.java)
        // Job id 20002 is fixed, so scheduling again replaces any pending job with that id.
        val builder = JobInfo.Builder(20002, componentName)
            .setOverrideDeadline(interval + 3600000)
            .setMinimumLatency(interval)
        configureJob(context, builder)
        if (hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED))
            builder.setPersisted(true)
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val result = jobScheduler.schedule(builder.build())
        AppLogger.print { "PelroTro scheduleSyncJob() : Status : $result" }
    }
}
