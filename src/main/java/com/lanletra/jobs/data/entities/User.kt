package com.lanletra.jobs.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user, stored as the single row of the user table. The list and object columns are
 * kept as JSON text; four columns are named apart from their properties (see @ColumnInfo).
 */
@Entity(tableName = "user")
@JsonClass(generateAdapter = true)
data class User(
    @PrimaryKey
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "job_roles") val jobRoles: List<JobCategory?>? = null,
    @Json(name = "other_city") val otherCity: String? = null,
    @Json(name = "is_fresher") val isFresher: Boolean? = null,
    @Json(name = "work_experiences") val workExp: List<WorkExperience>? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "profile_photo") val profilePhoto: String? = null,
    @Json(name = "learn_tab_label") val learnTabLabel: String? = null,
    @Json(name = "locality") val locality: UserLocality? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "languages") val languagesKnown: List<Languages>? = null,
    @Json(name = "current_salary") val currentSalary: Int? = null,
    @Json(name = "v2_skills") val skills: List<String>? = null,
    @Json(name = "show_learn_tab") val showLearnTab: Boolean? = null,
    @Json(name = "qualification") val qualification: UserQualification? = null,
    @Json(name = "missing_details") val missingDetails: MissingDetails? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "is_whatsapp_enabled") val isWhatsappEnabled: Boolean? = null,
    @Json(name = "is_whatsapp_permission_allowed") val isWhatsappPermissionAllowed: Boolean? = null,
    @Json(name = "is_whatsapp_enabled_for_recruiter") val isWhatsappEnabledForRecruiter: Boolean? = null,
    @ColumnInfo(name = "isSMSEnabled")
    @Json(name = "is_sms_enabled") val isSmsEnabled: Boolean? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "categories_text") val categoriesText: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "verified_email") val verifiedEmail: String? = null,
    @Json(name = "age") val age: Int? = null,
    @Json(name = "resume") val resume: Resume? = null,
    @Json(name = "update_alarm") val updateAlarm: UpdateAlarm? = null,
    @Json(name = "is_salary_mandatory") val isSalaryMandatory: Boolean = false,
    @Json(name = "audio_id") val audioId: String? = null,
    @Json(name = "audio_url") val audioUrl: String? = null,
    @Json(name = "is_audio_allowed") val isAudioAllowed: Boolean = false,
    @Json(name = "is_hero") val isHero: Boolean = false,
    @Json(name = "is_profile_photo_default") val isProfilePhotoDefault: Boolean = false,
    @Json(name = "show_referral_reactivation_banner") val referralReactivationState: Boolean = false,
    @ColumnInfo(name = "contactSyncFlow")
    @Json(name = "contactSyncFlowAB") val contactSyncFlowAB: String? = null,
    @Json(name = "is_tamo_eligible") val isTamoEligible: Boolean = false,
    @Json(name = "total_job_count") val totalJobCount: Int = 0,
    @Json(name = "total_company_count") val totalCompanyCount: Int = 0,
    @Json(name = "is_quaravik_eligible") val isQuaravikEligible: Boolean? = null,
    @ColumnInfo(name = "showEmptyStateQuaravik")
    @Json(name = "show_quaravik_empty_state") val showQuaravikEmptyState: Boolean? = null,
    @Json(name = "is_quaravik_refreshable") val isQuaravikRefreshable: Boolean? = null,
    @ColumnInfo(name = "isSkilled")
    @Json(name = "is_skilled_user") val isSkilledUser: Boolean? = null,
    @Json(name = "show_bottom_nav") val showBottomNav: Boolean? = null
) {
    /**
     * Not a constructor parameter and not stored: UserJsonAdapter sets it only when the key is
     * present.
     */
    @Ignore
    @Json(name = "audio_intro_banner_url")
    var audioIntroBannerUrl: String? = null

    /** The preferred filters that the category editor writes; not stored, not in the JSON. */
    @Ignore
    var preferredFilters: PreferredFilters? = null

    /** The profile photo, under the name that the sign-in and profile code read. */
    val photo: String?
        get() = profilePhoto

    /** The user's job categories (the job_roles the server sends). */
    val jobCategories: List<JobCategory?>?
        get() = jobRoles

    /** The key of the user's job roles (their ids, comma-separated), which the role experience sheet stores. */
    val categoriesKey: String
        get() = jobRoles.orEmpty().mapNotNull { it?.id }.joinToString(",")

    /** The job roles, under the name the registration's handlers read. */
    val categories: List<JobCategory?>?
        get() = jobRoles

    /** Whether the bottom navigation is shown to a user of another city (show_bottom_nav). */
    val showBottomNavOtherCity: Boolean?
        get() = showBottomNav

    /** Whether the user gets the FFJ bucket (is_quaravik_eligible), under the name the FFJ code reads. */
    val isFfjEligible: Boolean
        get() = isQuaravikEligible == true
}
