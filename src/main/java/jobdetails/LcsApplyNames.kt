package jobdetails

import com.lanletra.jobs.data.network.responsebody.ApplyResponse
import com.lanletra.jobs.data.network.responsebody.LCSConfigResponse

/** The action from job details to the screening screen, as LcsApplyCallback names it. */
typealias ApplyDirections = ActionJobDetailsFragmentToScreeningFragment

/** The LCS campaign of an application's answer (its config). */
val ApplyResponse.lcsConfig: LCSConfigResponse? get() = config
