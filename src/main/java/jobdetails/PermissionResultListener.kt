/*
 * Receives the call permission outcome and a fragment result for the job details fragment. A grant
 * logs, enables calling and starts observing call state; a denial only logs.
 */
package jobdetails

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import app.models.AnalyticsEvent
import app.util.eventParamsOf
import app.util.logEventWithDefaults
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment

class PermissionResultListener(val fragment: JobDetailsFragment) : ActivityResultCallback<Boolean>,
    FragmentResultListener {

    override fun onActivityResult(isGranted: Boolean) {

        if (isGranted) {

            fragment.context?.logEventWithDefaults(
                AnalyticsEvent.CALL_PERMISSION_ALLOWED, eventParamsOf(Pair("source", "jd"))
            )
            // binding!! throws if the fragment's view is already gone when the result arrives.
            fragment.binding!!.callButton.isEnabled = true
            fragment.callAllowed = true
            fragment.observe(fragment.callStateLiveData, Observer(fragment::setCallState))

        } else {
            fragment.context?.logEventWithDefaults(
                AnalyticsEvent.CALL_PERMISSION_DENIED, eventParamsOf(Pair("source", "jd"))
            )

        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {

        // The request key and bundle are ignored; any result resets the job id, to null if there
        // is no current job.
        fragment.jobsViewModel.setJobId(fragment.currentJob?.id)

    }


}
