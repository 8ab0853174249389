/*
 * Holds a JSON list of job response items with filter choices, a title and not-going reasons;
 * every field defaults to null, and the class is Serializable.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobResponsesItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AppliesResponse(

  @Json(name = "jobs")
  val jobs: List<JobResponsesItem>? = null,

  @Json(name = "filter")
  val filter: List<IdLabelObject>?=null,

  @Json(name = "title")
  val title: String?=null,

  @Json(name = "not_going_reasons")
  val notGoingReasons: List<IdLabelObject>?=null
) : Serializable
