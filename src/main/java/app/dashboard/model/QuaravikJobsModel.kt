/*
 * BaseModel subtype carrying a single nullable imageUrl and nothing else.
 */
package app.dashboard.model

data class QuaravikJobsModel(val imageUrl:String?): BaseModel()
