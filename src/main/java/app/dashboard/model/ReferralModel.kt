/*
 * Wraps non-null DashboardReferralData as one BaseModel subtype.
 */
package app.dashboard.model

import com.lanletra.jobs.data.entities.dashboard.DashboardReferralData

data class ReferralModel(val referralData: DashboardReferralData):BaseModel()
