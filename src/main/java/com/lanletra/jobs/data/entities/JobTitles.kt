/*
 * Serializable value pairing a job title and its ID with its category's ID and name.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JobTitles(
	val title: String,
	val title_id: Int,
	val category_id: Int,
	val category_name: String
): Serializable
