// Stands in for the initialisation builder of MoEngage's core SDK (MoEngage.Builder), under the renamed name com.google.common.collect.c0_2 that the app calls.
package com.google.common.collect

import android.app.Application
import app.db.update.SdkConfiguration
import tracking.DataCenter

/**
 * The set-up of one MoEngage workspace: [b] the application, [c] its app id and [d] its
 * configuration, which the app fills in before it initialises the SDK. The app id is the app's
 * string resource moengage_app_id; without one it is blank, which initialisation refuses.
 */
class c0_2(application: Application, dataCenter: DataCenter) {
    @JvmField
    val b: Any = application

    @JvmField
    val c: Any = appIdOf(application)

    @JvmField
    val d: Any = SdkConfiguration(c as String)

    /** The data centre that the workspace's data is kept in. */
    @JvmField
    val e: DataCenter = dataCenter

    private companion object {
        fun appIdOf(application: Application): String {
            val id = application.resources.getIdentifier("moengage_app_id", "string", application.packageName)
            return if (id == 0) "" else application.getString(id)
        }
    }
}
