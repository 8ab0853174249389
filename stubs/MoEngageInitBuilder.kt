// Stands in for the initialisation builder of MoEngage's core SDK (MoEngage.Builder) and the view handler of its in-app module, under the renamed name com.google.common.collect.c0_2 that the app calls.
package com.google.common.collect

import android.app.Application
import android.view.View
import android.view.ViewGroup
import app.db.update.SdkConfiguration
import app.inapp2.InAppControllers
import app.sdk.SdkInstance
import inapp.model.Campaign
import tracking.DataCenter

/**
 * The set-up of one MoEngage workspace: [b] the application, [c] its app id and [d] its
 * configuration, which the app fills in before it initialises the SDK. The app id is the app's
 * string resource moengage_app_id; without one it is blank, which initialisation refuses.
 */
class c0_2 {
    @JvmField
    val b: Any

    @JvmField
    val c: Any

    @JvmField
    val d: Any

    /** The data centre that the workspace's data is kept in. */
    @JvmField
    val e: DataCenter?

    constructor(application: Application, dataCenter: DataCenter) {
        b = application
        c = appIdOf(application)
        d = SdkConfiguration(c)
        e = dataCenter
    }

    /**
     * The app's own class under the same renamed name: the binding of a small layout of a root and
     * two child views (b the root, c and d the children; kind 15 is the notifications' header row,
     * c its text and d its separator).
     */
    constructor(root: ViewGroup, c: View, d: View, @Suppress("UNUSED_PARAMETER") kind: Int) {
        b = root
        this.c = c
        this.d = d
        e = null
    }

    /**
     * The in-app module's view handler of [sdkInstance] under the same renamed name: [b] the
     * pending auto-dismiss jobs by campaign id, [c] the SDK instance, [d] its workspace id.
     */
    constructor(sdkInstance: SdkInstance) {
        b = HashMap<String, Runnable>()
        c = sdkInstance
        d = sdkInstance.instanceId
        e = null
    }

    /** The campaign's view left the screen: its auto-dismiss job is dropped and the campaign counts as dismissed. */
    fun onViewDismissed(campaign: Campaign) {
        (b as MutableMap<*, *>).remove(campaign.campaignId)
        InAppControllers.getController(c as SdkInstance).onDismissed(campaign)
    }

    /** The root view of a bound layout. */
    fun s(): ViewGroup = b as ViewGroup

    /** The app's binding of a job row's promoted tag (include_job_promoted): [b], [c] and [d] the tag itself. */
    constructor(tag: View) {
        b = tag
        c = tag
        d = tag
        e = null
    }

    companion object {
        /** Binds a job row's promoted tag. */
        @JvmStatic
        fun f(tag: View): c0_2 = c0_2(tag)

        private fun appIdOf(application: Application): String {
            val id = application.resources.getIdentifier("moengage_app_id", "string", application.packageName)
            return if (id == 0) "" else application.getString(id)
        }
    }
}
