/*
 * Rebuilds the post-call feedback sheet's arguments from a navigation Bundle: fromBundle reads the
 * job as a Parcelable and five strings, each under its own key and null when the key is absent.
 */
package com.lanletra.jobs.ui.talrara.jobdescription

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lanletra.jobs.data.entities.Job

/** The post-call feedback sheet's arguments: the called job, its id, title and company, and where the call came from. */
class PostCallFeedbackBottomSheetArgs(
    val job: Job?,
    val jobId: String?,
    val jobTitle: String?,
    val companyName: String?,
    val source: String?,
    val screen: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostCallFeedbackBottomSheetArgs {
            // Set before reading so the Job parcel can be rebuilt with this app's classes.
            bundle.classLoader = PostCallFeedbackBottomSheetArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return PostCallFeedbackBottomSheetArgs(
                bundle.getParcelable<Job>("job"),
                bundle.getString("jobId"),
                bundle.getString("jobTitle"),
                bundle.getString("companyName"),
                bundle.getString("source"),
                bundle.getString("screen"),
            )
        }
    }
}
