/*
 * Decides which status strip the job details screen shows for a loaded job. The call nudge status
 * is shown when the job id is in the key set and the nudge was not dismissed. Otherwise the report
 * layout is shown if the job asks for it, and if not, neither is shown. Nothing changes when the
 * fragment's binding is null.
 */
package jobdetails

import androidx.constraintlayout.widget.ConstraintLayout
import extensions.hide
import extensions.show
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment

class NudgeStatusCoroutine(
    val nudgeKeys: Set<String>,
    val fragment: JobDetailsFragment,
    val jobResponse: NetworkSuccess<*>
) {
    fun run() {
        // callNudgeDismissed must be exactly false; a null value falls through to the report
        // branch.
        if (nudgeKeys.contains(fragment.job?.jobId) && (jobResponse.data as Job).callNudgeDismissed == false && fragment.binding != null) {
            fragment.binding!!.callNudgeStatusLayout.show()
            (fragment.binding!!.reportLayout as ConstraintLayout).hide()
            // A count of 10 or less, including null read as 0, is shown as "10". A count of 25,
            // for example, is shown as "25+".
            fragment.binding!!.callNudgeStatusText.text = fragment.resources.getString(R.string.you_and_count_others_are_happy_with_this_hr,
                if (((jobResponse.data as Job).happyUsersCount ?: 0L) <= 10L) "10" else {
                    "${(jobResponse.data as Job).happyUsersCount}+"
                })
        } else if (fragment.binding != null) {
            if ((jobResponse.data as Job).showReport == true) {
                fragment.binding!!.callNudgeStatusLayout.hide()
                (fragment.binding!!.reportLayout as ConstraintLayout).show()
            } else {
                fragment.binding!!.callNudgeStatusLayout.hide()
                (fragment.binding!!.reportLayout as ConstraintLayout).hide()
            }
        }
    }
}
