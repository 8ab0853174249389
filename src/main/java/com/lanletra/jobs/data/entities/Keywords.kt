package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * label has no default, so JSON lacking it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Keywords(
    val id: Int? = null,
    val label: String,
    val local: Boolean = false,
    var similarityScore: Double = 0.0
) : Serializable {
    /** A term the user searched for on this device, as against one the server suggests. */
    fun isLocal(): Boolean = local
}
