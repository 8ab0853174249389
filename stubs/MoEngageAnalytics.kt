// Stands in for the analytics helper of MoEngage's core SDK (com.moengage.core.analytics), which no registry serves.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.model.AppStatus

/** Tells MoEngage whether this launch follows an install or an update; the stand-in records nothing. */
object MoEAnalyticsHelper {
    @JvmStatic
    fun setAppStatus(context: Context, status: AppStatus) {
    }

    /** The same, for the workspace [appId]. */
    @JvmStatic
    fun setAppStatus(context: Context, status: AppStatus, appId: String) {
    }
}
