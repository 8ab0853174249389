/*
 * Takes the network result that follows an apply or call request and, on success, navigates to the
 * apply screen set up for LCS screening. The LCS URL and config come from the earlier API
 * response, which variant 0 reads as a CallResponse and any other variant reads as an
 * ApplyResponse. The campaign id and terms list arrive through Ref holders, so the values passed
 * are the ones current when the result arrives, not when the callback was built. Results that are
 * not NetworkSuccess cause nothing.
 */
package jobdetails

import app.util.EventParams
import com.lanletra.jobs.data.network.ApiResult
import com.lanletra.jobs.data.network.ApiSuccess
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.ApplyResponse
import com.lanletra.jobs.data.network.responsebody.CallResponse
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class LcsApplyCallback(
    val fragment: JobDetailsFragment,
    val apiResponse: ApiResult,
    val campaign: Ref.IntRef,
    val tncList: Ref.ObjectRef<String?>,
    val variant: Int
) : Lambda<Unit>(1), (NetworkResult<*>?) -> Unit {
    /**
     * This is the entry point when the object is used as a function; the work is delegated so it
     * can also be called directly.
     */
    override fun invoke(p1: NetworkResult<*>?) {
        sendLcsRequest(p1)
    }

    fun sendLcsRequest(result: NetworkResult<*>?) {
        when(variant) {
            0 -> {
                if (result is NetworkSuccess<*>) {
                    // A success with null data falls back to an impression count of 1. Non-null
                    // data must be an Int, or the cast throws.
                    val impressionCount = result.data as Int? ?: 1
                    EventParams.findNavController(fragment)
                        .navigate(ApplyDirections().apply {
                            setCta("apply")
                            setBundleFromPreviousPage(fragment.args.bundleFromPreviousPage)
                            setSource(fragment.source)
                            argumentMap["isSalaryScreening"] = false
                            argumentMap["isLcsScreening"] = true
                            // apiResponse must be an ApiSuccess at this point; any other ApiResult
                            // throws ClassCastException while the arguments are being built.
                            val success = apiResponse as ApiSuccess<*>
                            argumentMap["lcsUrl"] = (success.data as CallResponse).lcsUrl
                            argumentMap["impressionCount"] = impressionCount
                            // The element is read when the result arrives, so changes made to the
                            // shared Ref after construction are picked up.
                            argumentMap["campaignId"] = campaign.element
                            // If lcsConfig or its flags are null, tncEligible and skipQuestion
                            // default to false, while title, text and LCS redirect URL are passed
                            // on as null.
                            argumentMap["isTncEligible"] = (success.data as CallResponse).lcsConfig?.tncEligible ?: false
                            argumentMap["tncList"] = this@LcsApplyCallback.tncList.element
                            setJobId(fragment.job?.jobId)
                            argumentMap["lcsTitle"] = (success.data as CallResponse).lcsConfig?.lcsTitle
                            argumentMap["lcsText"] = (success.data as CallResponse).lcsConfig?.lcsText
                            argumentMap["skipQuestion"] = (success.data as CallResponse).lcsConfig?.skipQuestion ?: false
                            argumentMap["redirectionUrl"] = (success.data as CallResponse).lcsConfig?.redirectionUrl ?: false
                            argumentMap["lcsRedirectUrl"] = (success.data as CallResponse).lcsConfig?.lcsRedirectUrl
                        })
                }
            }
            else -> {
                // The arguments are the same as in variant 0, but the response data is read as an
                // ApplyResponse.
                if (result is NetworkSuccess<*>) {
                    val impressionCount = result.data as Int? ?: 1
                    EventParams.findNavController(fragment)
                        .navigate(ApplyDirections().apply {
                            setCta("apply")
                            setBundleFromPreviousPage(fragment.args.bundleFromPreviousPage)
                            setSource(fragment.source)
                            argumentMap["isSalaryScreening"] = false
                            argumentMap["isLcsScreening"] = true
                            val success = apiResponse as ApiSuccess<*>
                            argumentMap["lcsUrl"] = (success.data as ApplyResponse).lcsUrl
                            argumentMap["impressionCount"] = impressionCount
                            argumentMap["campaignId"] = campaign.element
                            argumentMap["isTncEligible"] = (success.data as ApplyResponse).lcsConfig?.tncEligible ?: false
                            argumentMap["tncList"] = this@LcsApplyCallback.tncList.element
                            setJobId(fragment.job?.jobId)
                            argumentMap["lcsTitle"] = (success.data as ApplyResponse).lcsConfig?.lcsTitle
                            argumentMap["lcsText"] = (success.data as ApplyResponse).lcsConfig?.lcsText
                            argumentMap["skipQuestion"] = (success.data as ApplyResponse).lcsConfig?.skipQuestion ?: false
                            argumentMap["redirectionUrl"] = (success.data as ApplyResponse).lcsConfig?.redirectionUrl ?: false
                            argumentMap["lcsRedirectUrl"] = (success.data as ApplyResponse).lcsConfig?.lcsRedirectUrl
                        })
                }
            }
        }
    }
}
