package jobdetails

import androidx.lifecycle.Observer
import com.lanletra.jobs.data.network.ApiSuccess
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment
import kotlin.jvm.internal.Ref

/**
 * Takes the campaign impression of the call flow's LCS step and opens the LCS screening through
 * [LcsApplyCallback], reading the call response of [response] (variant 0) or the apply response.
 */
class LcsCampaignObserver(
    val fragment: JobDetailsFragment,
    val response: NetworkSuccess<*>,
    val campaign: Ref.IntRef,
    val tncList: Ref.ObjectRef<String>,
    val variant: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        LcsApplyCallback(fragment, ApiSuccess(response.data), campaign, tncList as Ref.ObjectRef<String?>, variant)
            .invoke(value as? NetworkResult<*>)
    }
}
