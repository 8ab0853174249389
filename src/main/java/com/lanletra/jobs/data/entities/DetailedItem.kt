package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One missing profile detail, shown as a chip with its title.
 */
@JsonClass(generateAdapter = true)
data class DetailedItem(
    @Json(name = "title") val title: String? = null
) : Serializable {
    /** Cleared on the device once the user fills the detail in; the server does not send it. */
    @Transient
    var isMissing: Boolean? = null
}
