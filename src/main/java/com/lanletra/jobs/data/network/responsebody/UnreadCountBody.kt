package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The count of unread responses, shown as a badge; updateCount keeps it in step with later
 * answers.
 */
@JsonClass(generateAdapter = true)
data class UnreadCountBody(
    @Json(name = "count") var count: Int? = null
) {
    fun updateCount(count: Int) {
        this.count = count
    }
}
