/*
 * Holds one task read from JSON through Moshi and passed between Android components as a
 * Parcelable. The constructor properties carry the server fields, and camelCase getters such as
 * taskId, recAction and job read the same values. Properties declared in the class body are
 * transient, so Moshi skips them. Parcelize writes only constructor properties, so body properties
 * come back with their starting values after a parcel round trip.
 */
package com.lanletra.jobs.data.entities.dashboard

import android.os.Parcelable
import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Task(
    @Json(name = "task_id")
    var task_id: String? = null,

    @Json(name = "is_read")
    val is_read: Boolean?=null,

    @Json(name = "is_viewed")
    val is_viewed: Boolean?=null,

    @Json(name = "job_id")
    var job_id: Int?=null,

    @Json(name = "rec_action")
    val rec_action: String? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "header")
    var header: String? = null,

    @Json(name = "cta")
    var cta: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "keys")
    val keys: List<String>? = null,

    @Json(name = "img_url")
    val imgUrl: String?=null,

    @Json(name = "data")
    var data: Job?=null,

    @Json(name = "task_type")
    var taskType: String?=null,

    @Json(name = "header_h1")
    var headerH1: String? = null,

    @Json(name = "header_h2")
    var headerH2: String? = null
):Parcelable{

    /** The same value as [keys]. */
    val taskKeys: List<String>?
        get() = keys

    @Transient
    var calls: Int = 0

    @Transient
    var invites:Int=0

    @Transient
    private var taskLeftCount: Int? = null

    @Transient
    var position: Int = -1

    @Transient
    var taskIds= ArrayList<String>()

    @Transient
    private var jobIds=ArrayList<Int>()

    /** The action that completing this task reports, as "referral" for the referral task. */
    @IgnoredOnParcel
    @Transient
    var taskAction: String? = null

    /** A task made to be completed by its id alone. */
    constructor(taskId: String?, taskAction: String?) : this(task_id = taskId) {
        // Runs after the primary constructor, whose body initializers have already set taskAction
        // to null, so this assignment is the value kept while every other field keeps its default.
        this.taskAction = taskAction
    }

    /** The same value as [task_id]. */
    var taskId: String?
        get() = task_id
        set(value) {
            // Writing here changes task_id, which equals and hashCode read, so a Task should not
            // be changed this way while it is a key in a hash-based set or map.
            task_id = value
        }

    /** The same value as [rec_action]. */
    val recAction: String?
        get() = rec_action

    /** The task's job, the same value as [data]. */
    val job: Job?
        get() = data

    // data, taskType, headerH1 and headerH2 are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Task
        if (task_id != other.task_id) return false
        if (is_read != other.is_read) return false
        if (is_viewed != other.is_viewed) return false
        if (job_id != other.job_id) return false
        if (rec_action != other.rec_action) return false
        if (type != other.type) return false
        if (header != other.header) return false
        if (cta != other.cta) return false
        if (description != other.description) return false
        // List equality goes element by element in order, so the same keys in another order make
        // two tasks unequal.
        if (keys != other.keys) return false
        if (imgUrl != other.imgUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0, over
        // exactly the fields equals compares, so equal tasks always hash alike.
        var result = task_id?.hashCode() ?: 0
        result = 31 * result + (is_read?.hashCode() ?: 0)
        result = 31 * result + (is_viewed?.hashCode() ?: 0)
        // An Int's hash is its own value, so the id is added as is; a task whose only non-null
        // field is job_id 5 reaches 5 here, then is multiplied by 31 seven more times, wrapping on
        // Int overflow.
        result = 31 * result + (job_id ?: 0)
        result = 31 * result + (rec_action?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (keys?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }
}
