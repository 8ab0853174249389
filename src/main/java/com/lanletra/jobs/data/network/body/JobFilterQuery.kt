/*
 * Holds a job search query that Moshi turns into a request body and that Android can pass between
 * components as a Parcelable. The secondary constructor maps the search results screen's
 * parameters onto the primary fields. It joins the general, job-type and salary filter lists into
 * filterJSON, in that order, and leaves filterJSON null only when all three are null.
 * writeToParcel writes every field in a fixed order, so JobFilterQueryCreator must read them back
 * in the same order.
 */
package com.lanletra.jobs.data.network.body

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.squareup.moshi.JsonClass
import app.requestbody.JobFilterQueryCreator

/**
 * Every constructor parameter has a default, so a JSON object with no keys gives a query with
 * showHeader true, fromTask false and locale "en".
 */
@JsonClass(generateAdapter = true)
data class JobFilterQuery(
    val type: String? = null,
    val filterJSON: MutableList<FilterItem>? = null,
    val filterTitleJSON: MutableList<FilterTitleArrayItem?>? = null,
    val filterDistanceJSON: MutableList<FilterDistanceArrayItem?>? = null,
    val filterBusMetroJSON: MutableList<FilterBusMetroArrayItem?>? = null,
    val contextualFilterJSON: MutableList<ContextualFilterItem?>? = null,
    val talraRaTypeCity: String? = null,
    val talraRaTypeCategory: Int? = null,
    val keyword: String? = null,
    val locality: String? = null,
    var topMatchJobsOnly: Boolean? = null,
    var passedFilters: Map<String, Any?>? = null,
    var showHeader: Boolean = true,
    var fromTask: Boolean = false,
    var currentLocale: String = "en"
) : Parcelable {

    /**
     * The query under the names the search results screen gives its parts: the job-type and salary
     * filters go with the other filters, the sort order carries the locality, and the user is the
     * one the request is signed for.
     */
    constructor(
        srp_type: String?,
        job_filter: List<FilterItem>?,
        job_title_filter: com.lanletra.jobs.data.entities.FilterTitleArrayItems?,
        jobTypeFilters: List<FilterItem>?,
        job_salary_filters: List<FilterItem>?,
        job_contextual_filters: List<ContextualFilterItem?>?,
        job_city: String?,
        category_id: Int?,
        job_search_tag: String?,
        job_sort_order: String?,
        filterParams: Map<String, String>?,
        user_id: String? = null
    ) : this(
        type = srp_type,
        filterJSON = listOfNotNull(job_filter, jobTypeFilters, job_salary_filters).flatten().toMutableList()
            .takeIf { job_filter != null || jobTypeFilters != null || job_salary_filters != null },
        filterTitleJSON = job_title_filter?.items?.toMutableList<FilterTitleArrayItem?>(),
        contextualFilterJSON = job_contextual_filters?.toMutableList(),
        talraRaTypeCity = job_city,
        talraRaTypeCategory = category_id,
        keyword = job_search_tag,
        locality = job_sort_order,
        passedFilters = filterParams
    )

    /**
     * fromTask is a var so callers can set it after construction, and writeToParcel writes it so
     * the flag survives parcelling.
     */
    fun markFromTask() {
        fromTask = true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        // Nullable values are preceded by a presence marker: 1 when set, 0 when null
        filterJSON?.let { list ->
            writeInt(1)
            // The count comes before the items so the reader knows how many to read back. A list
            // of three items is written as 1, 3, then the three items.
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        } ?: writeInt(0)
        filterTitleJSON?.let { list ->
            writeInt(1)
            writeInt(list.size)
            // The list may hold null entries, so each element gets its own marker. For example,
            // [a, null] becomes 1, 2, 1, a, 0.
            list.forEach { item ->
                item?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
            }
        } ?: writeInt(0)
        filterDistanceJSON?.let { list ->
            writeInt(1)
            writeInt(list.size)
            // Items in these three lists are written with writeSerializable, unlike FilterItem and
            // FilterTitleArrayItem, which write themselves into the parcel.
            list.forEach { writeSerializable(it) }
        } ?: writeInt(0)
        filterBusMetroJSON?.let { list ->
            writeInt(1)
            writeInt(list.size)
            list.forEach { writeSerializable(it) }
        } ?: writeInt(0)
        contextualFilterJSON?.let { list ->
            writeInt(1)
            writeInt(list.size)
            list.forEach { writeSerializable(it) }
        } ?: writeInt(0)
        writeString(talraRaTypeCity)
        // The marker keeps a category of 0 apart from a missing category: 7 is written as 1, 7 and
        // null as just 0.
        talraRaTypeCategory?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(keyword)
        writeString(locality)
        // A nullable Boolean takes two ints: true becomes 1, 1, false becomes 1, 0 and null
        // becomes a single 0.
        topMatchJobsOnly?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        passedFilters?.let { map ->
            writeInt(1)
            writeInt(map.size)
            map.forEach { (key, value) ->
                writeString(key)
                // writeValue stores a type tag with each value, so readValue can rebuild it.
                writeValue(value)
            }
        } ?: writeInt(0)
        // Non-null fields are written without a presence marker.
        writeInt(if (showHeader) 1 else 0)
        writeInt(if (fromTask) 1 else 0)
        writeString(currentLocale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobFilterQuery> = JobFilterQueryCreator()
    }
}
