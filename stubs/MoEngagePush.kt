// Stands in for MoEngage's push modules (com.moengage:push-amp, pushbase, rich-notification), which no registry serves.
package com.moengage.pushamp.internal

import android.app.job.JobParameters
import android.app.job.JobService

/** No push-amp server is reached here, so a sync has nothing to do. */
class PushAmpSyncJob : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false
}
