/*
 * BaseModel subtype carrying only an optional url, null by default.
 */
package app.dashboard.model

data class LCSModel(val url: String? = null):BaseModel()
