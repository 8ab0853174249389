// Stands in for the job and permission helpers of MoEngage's core SDK (com.moengage.core.internal.utils), which no registry serves.
package coreutils

import android.app.job.JobInfo
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** A sync job runs only while some network is connected. */
fun configureJob(context: Context, builder: JobInfo.Builder) {
    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
}

/** Whether the app holds [permission]. */
fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
