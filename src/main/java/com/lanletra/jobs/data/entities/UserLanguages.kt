/*
 * Wraps one untyped value, read and written under the JSON key any.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLanguages(
    val any: Any? = null) {
}
