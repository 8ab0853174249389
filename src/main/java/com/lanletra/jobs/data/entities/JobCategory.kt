package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A job category. Only id, language, isNew and isSelected are constructor parameters; the rest is
 * assigned after construction (JobCategoryJsonAdapter sets a property only when its key is
 * present), so those properties are mutable.
 */
@JsonClass(generateAdapter = true)
data class JobCategory(
    @Json(name = "id") val id: Int,
    @Json(name = "language") val language: String = "en",
    @Json(name = "is_new") val isNew: Boolean? = null,
    @Json(name = "is_selected") var isSelected: Boolean? = null
) : Serializable {
    @Json(name = "selectedWorkExp") var selectedWorkExp: String? = null
    @Json(name = "selectedSkills") var selectedSkills: Int? = null
    @Json(name = "helptext") var helptext: String? = null
    @Json(name = "isChecked") var isChecked: Boolean = false
    @Json(name = "isSelectable") var isSelectable: Boolean = true
    @Json(name = "isExperienceSelected") var isExperienceSelected: Boolean = false
    @Json(name = "category_url") var categoryUrl: String? = null
    @Json(name = "category_public_image") var categoryPublicImage: String? = null
    @Json(name = "image_url") var imageUrl: String? = null
    @Json(name = "sub_categories") var subCategories: List<String>? = null
    @Json(name = "title") var title: String? = null
    @Json(name = "en_title") var enTitle: String? = null
    @Json(name = "timeline") var timeline: Int? = null
    @Json(name = "work_experience") var workExperience: Int? = null
    @Json(name = "rank") var rank: Int? = null
    @Json(name = "job_count") var jobCount: Int? = null
    @Json(name = "category_experience_type") var categoryExperienceType: String? = null
    @Json(name = "type") var type: String? = null
    @Json(name = "keywords") var keywords: List<String>? = null
    @Json(name = "questions") var questions: List<QuestionAnswer>? = null
    @Json(name = "similarityScore") var similarityScore: Double = 0.0

    /** The category's name as the home screen's cards show it: its title. */
    val name: String?
        get() = title

    /** The category's picture. */
    val image: String?
        get() = imageUrl

    /** The last part of the category's address ("delivery-boy"), which a search matches too. */
    val slug: String?
        get() = categoryUrl?.trimEnd('/')?.substringAfterLast('/')

    /** The category's kind ("type"), as the registration's handlers read it. */
    val code: String?
        get() = type

    /** Whether a list row may still be checked (the selection's limit not reached). */
    var selectable: Boolean
        @JvmName("selectableRow") get() = isSelectable
        @JvmName("selectableRow") set(value) { isSelectable = value }

    /** Whether the category's list row is checked. */
    var checked: Boolean
        @JvmName("checkedRow") get() = isChecked
        @JvmName("checkedRow") set(value) { isChecked = value }

    /** Whether the category's list row stands out as just picked; not sent to or read from the server. */
    @Transient var highlighted: Boolean? = null

    /** Whether the category is picked (is_selected), as the RxJava categories step reads it. */
    fun isActive(): Boolean = isSelected == true

    /** The category's id, under the name the role experience sheet's callback reads. */
    val categoryId: Int get() = id

    /** The months of experience in the category, under the name the experience rows' handlers use. */
    var experience: Int?
        get() = workExperience
        set(value) { workExperience = value }

    /** The most months of experience the role allows before its row warns; not sent to or read from the server. */
    @Transient var maxExperience: Int? = null

    /** The experience chip picked on the role's page (1 education, 2 skill training, 3 experience); not sent to or read from the server. */
    @Transient var experienceId: Int? = null
}
