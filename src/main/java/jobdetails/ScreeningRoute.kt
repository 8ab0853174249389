package jobdetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanletra.jobs.data.entities.QuestionAnswerParcel
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.ApplyResponse

/**
 * Where the server's answer to an application leads from a job's details: when it asks the job's
 * screening questions first, the screening screen opens with them (cta "apply"; it sends the
 * application again with the answers) and this returns true; otherwise false.
 */
fun openScreening(fragment: Fragment, jobId: String?, bundle: Bundle?, result: NetworkResult<*>?): Boolean {
    val questions = ((result as? NetworkSuccess<*>)?.data as? ApplyResponse)?.questions?.filterNotNull()
    if (questions.isNullOrEmpty()) return false
    val list = QuestionAnswerParcel()
    list.addAll(questions)
    val directions = ActionJobDetailsFragmentToScreeningFragment()
    directions.setCta("apply")
    directions.setJobId(jobId)
    directions.setBundleFromPreviousPage(bundle)
    directions.arguments["screeningQuestionsList"] = list
    fragment.findNavController().navigate(directions)
    return true
}
