/*
 * Data holder with all fields defaulting to null, not a BaseModel.
 */
package app.dashboard.model

data class Highlight(val itemType: String?=null,val description: String?=null,val images: List<String>?=null)
