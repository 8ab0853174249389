// Stands in for MoEngage's in-app module (com.moengage:inapp), which no registry serves.
package com.moengage.inapp

import android.app.Activity

/** No campaigns are fetched here, so there is never an in-app message to show. */
class MoEInAppHelper private constructor() {
    fun showInApp(activity: Activity) {}

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
