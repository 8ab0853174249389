/*
 * Wraps a contacts list; it is nullable but has no default, so every constructor call must pass
 * it.
 */
package com.lanletra.jobs.data.network.body

import com.lanletra.jobs.data.entities.UserContactItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserContactsAPIBody(

		@Json(name = "contacts")
		val contacts: List<UserContactItem>?
)
