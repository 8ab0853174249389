/*
 * Wraps a non-null EasyToReachSection as one BaseModel subtype.
 */
package app.dashboard.model

import com.lanletra.jobs.data.network.responsebody.EasyToReachSection

data class EasyToReachJobModel(val list: EasyToReachSection):BaseModel()
