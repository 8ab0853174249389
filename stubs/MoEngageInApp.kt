// Stands in for MoEngage's in-app module (com.moengage:inapp), which no registry serves.
package com.moengage.inapp

import android.app.Activity
import app.inapp2.InAppControllers
import app.push2.AnalyticsHolder

/** Shows the campaigns that MoEngage's server made live, over the screens they are meant for. */
class MoEInAppHelper private constructor() {
    fun showInApp(activity: Activity) {
        val sdkInstance = AnalyticsHolder.defaultInstance ?: return
        if (!sdkInstance.config.moduleStatus.isInAppEnabled) return
        InAppControllers.getController(sdkInstance).showInApp(activity)
    }

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
