/*
 * Job models one job posting as the app receives it in JSON and passes it between Android
 * components. Moshi's generated adapter maps each JSON key named in @Json to a constructor
 * property. The same object is sent through a Parcel by the hand-written writeToParcel, and
 * rebuilt by the CREATOR in the companion. Equality and hashing are written out by hand over a
 * fixed subset of the properties. markApplied and markCalled change two of the compared flags in
 * place, so they change the object's equality and hash.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import app.models.Sentiment
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Job(
        @Json(name = "id") val id: String,
        @Json(name = "application_status") var application_status: String? = null,
        @Json(name = "application_status_message") val applicationStatusMessage: String? = null,
        @Json(name = "applied") var applied: Boolean = false,
        @Json(name = "call_allowed") val callAllowed: Boolean? = null,
        @Json(name = "show_apply_button") val showApplyButton: Boolean? = null,
        @Json(name = "called") var called: Boolean = false,
        @Json(name = "company") val company: Company? = null,
        @Json(name = "createdAt") val createdAt: String? = null,
        @Json(name = "exp_text") val expText: String? = null,
        @Json(name = "exp_text_html") val expTextHtml: String? = null,
        @Json(name = "interview_address") val interviewAddress: String? = null,
        @Json(name = "interview_address_lat") val interviewAddressLat: String? = null,
        @Json(name = "interview_address_lng") val interviewAddressLng: String? = null,
        @Json(name = "interview_message") val interviewMessage: String? = null,
        @Json(name = "job_description") val jobDescription: String? = null,
        @Json(name = "job_address") val jobAddress: String? = null,
        @Json(name = "job_shift") val jobShift: String? = null,
        @Json(name = "job_title") val jobTitle: String? = null,
        @Json(name = "job_type") val jobType: String? = null,
        @Json(name = "no_of_openings") val noOfOpenings: String? = null,
        @Json(name = "posted_on") val postedOn: String? = null,
        @Json(name = "short_job_address") val shortJobAddress: String? = null,
        @Json(name = "recruiter") val recruiter: Recruiter? = null,
        @Json(name = "distance") val distance: String? = null,
        @Json(name = "salary") val salary: String? = null,
        @Json(name = "salary_srp") val salarySRP: String? = null,
        @Json(name = "salary_html") val salaryHtml: String? = null,
        @Json(name = "v2_job_skills") val jobSkills: List<JDSkill>? = null,
        @Json(name = "updatedAt") val updatedAt: String? = null,
        @Json(name = "is_walkin") val walkin: Boolean? = null,
        @Json(name = "is_job_applied") val isJobApplied: Boolean? = null,
        @Json(name = "screening_enabled") val screeningEnabled: Boolean? = null,
        @Json(name = "show_questionnaire") val showQuestionnaire: Boolean? = null,
        @Json(name = "show_screening_questionnaire") val showScreeningQuestionnaire: Boolean? = null,
        @Json(name = "requirements") val requirements: String? = null,
        @Json(name = "share_message") val shareMessage: String? = null,
        @Json(name = "job_type_srp") val jobTypeSrp: String? = null,
        @Json(name = "eligibility_question") val eligibilityQuestion: String? = null,
        @Json(name = "is_expired") val isExpired: Boolean? = false,
        @Json(name = "is_verified_job") val isVerified: Boolean? = false,
        @Json(name = "is_profile_matched") val isMatched: Boolean? = false,
        @Json(name = "is_new_job") val isNew: Boolean? = false,
        @Json(name = "is_wfh") val isWfh: Boolean? = false,
        @Json(name = "is_part_time") val isPartTime: Boolean? = false,
        @Json(name = "is_full_time") val isFullTime: Boolean? = false,
        @Json(name = "is_part_time_and_full_time") val isPartTimeAndFullTime: Boolean? = false,
        @Json(name = "is_contract") val isContract: Boolean? = false,
        @Json(name = "openings") val openings: String? = null,
        @Json(name = "job_highlights") val jobHighlights: JobHighlights? = null,
        @Json(name = "info") val info: Info? = null,
        @Json(name = "show_report") var showReport: Boolean? = null,
        @Json(name = "locality") val locality: String? = null,
        @Json(name = "srp_tuple_message") val srpTupleMessage: String? = null,
        @Json(name = "full_audio") val fullAudio: String? = null,
        @Json(name = "short_audio") val shortAudio: String? = null,
        @Json(name = "high_demand") val highDemand: Boolean? = null,
        @Json(name = "active_hr") val activeHr: Boolean? = null,
        var isSeen: Boolean? = null,
        @Json(name = "show_mobility") val showMobility: Boolean? = null,
        @Json(name = "mobility") val mobility: MobilityOptions? = null,
        @Json(name = "is_per_packet_based") val isPerPacketBased: Boolean? = null,
        @Json(name = "is_target_based") val is_target_based: Boolean? = null,

        /* Handle only on client side*/
        var isPlaying: Boolean = false,
        @Json(name = "ok_call_count") val okCallCount: Long? = 0,
        @Json(name = "great_call_count") val greatCallCount: Long? = 0,
        @Json(name = "is_reported") val isReported: Boolean? = null,

        @Json(name = "category_id") val categoryId: Int? = null,
        @Json(name = "role_category") val roleCategory: String? = null,
        @Json(name = "score") val feedScore: Float? = null,

        @Json(name = "promoted_text") val promotedText: String? = null,
        @Json(name = "brand_logo") val brandLogo: String? = null,
        @Json(name = "company_logo_variant") val companyLogoVariant: Boolean? = null,

        var callFeedNudgeType: String? = ""
        ) : Parcelable {

    /** The same value as [id]. */
    val jobId: String
        get() = id

    /** What the user did on the job's FFJ card (APPLIED, READ); kept on the device only. */
    var sentiment: Sentiment? = null

    /** What the user last did on the job by phone ("js_called"); kept on the device only. */
    var callStatus: String? = null

    /**
     * The call nudge's state ("you and N others are happy with this HR"): whether the user closed
     * it and how many users were happy. This version's job answer carries neither, so both stay
     * null and the nudge is not shown.
     */
    var callNudgeDismissed: Boolean? = null
    // Like sentiment, callStatus and callNudgeDismissed, this is declared in the class body rather
    // than the constructor. So equals, hashCode, copy() and writeToParcel all leave it out. Two
    // jobs that differ only here compare equal, and the value does not travel through a parcel.
    var happyUsersCount: Long? = null



    // Android unparcels a Parcelable by finding its static CREATOR field. Whatever JobCreator
    // reads must match writeToParcel below field for field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Job> = JobCreator()
    }


    // applied takes part in equals and hashCode. A Job already stored as a key in a hash-based set
    // or map must be taken out before this call and put back afterwards, or later lookups miss it.
    fun markApplied() {
        this.applied = true
    }

    // called is compared and hashed like applied, so the same rule about hashed collections holds
    // here.
    fun markCalled() {
        this.called = true
    }

    // Only the id is printed, so logs and string templates show one value instead of the
    // data-class dump of every property.
    override fun toString(): String {
        return this.id
    }

    // Compares only the server-side fields; client-side and display-only fields are left out
    override fun equals(other: Any?): Boolean {
        // Same reference: equal without checking any property.
        if (this === other) return true
        // Requires exactly the Job class. A null other gives a null javaClass, which never
        // matches, so null returns false here.
        if (Job::class.java != other?.javaClass) return false
        // Smart-casts other so the checks below can read its properties.
        other as Job
        // The checks run one by one and stop at the first mismatch. Putting id first lets jobs
        // with different ids fail on the first comparison.
        if (id != other.id) return false
        if (application_status != other.application_status) return false
        if (applicationStatusMessage != other.applicationStatusMessage) return false
        // applied and called are vars. Two jobs that were equal stop being equal once only one of
        // them has been marked.
        if (applied != other.applied) return false
        if (callAllowed != other.callAllowed) return false
        if (showApplyButton != other.showApplyButton) return false
        if (called != other.called) return false
        if (company != other.company) return false
        if (createdAt != other.createdAt) return false
        if (expText != other.expText) return false
        if (expTextHtml != other.expTextHtml) return false
        if (interviewAddress != other.interviewAddress) return false
        if (interviewAddressLat != other.interviewAddressLat) return false
        if (interviewAddressLng != other.interviewAddressLng) return false
        if (interviewMessage != other.interviewMessage) return false
        if (jobDescription != other.jobDescription) return false
        if (jobAddress != other.jobAddress) return false
        if (jobShift != other.jobShift) return false
        if (jobTitle != other.jobTitle) return false
        if (jobType != other.jobType) return false
        if (noOfOpenings != other.noOfOpenings) return false
        if (postedOn != other.postedOn) return false
        if (shortJobAddress != other.shortJobAddress) return false
        if (recruiter != other.recruiter) return false
        if (distance != other.distance) return false
        // salarySRP is not compared even though writeToParcel writes it. Jobs differing only in
        // salarySRP are equal.
        if (salary != other.salary) return false
        if (salaryHtml != other.salaryHtml) return false
        // Compares the lists element by element with JDSkill's equals. A null list equals only
        // another null list, not an empty one.
        if (jobSkills != other.jobSkills) return false
        if (updatedAt != other.updatedAt) return false
        if (walkin != other.walkin) return false
        if (isJobApplied != other.isJobApplied) return false
        if (screeningEnabled != other.screeningEnabled) return false
        if (showQuestionnaire != other.showQuestionnaire) return false
        if (showScreeningQuestionnaire != other.showScreeningQuestionnaire) return false
        if (requirements != other.requirements) return false
        if (shareMessage != other.shareMessage) return false
        if (jobTypeSrp != other.jobTypeSrp) return false
        if (eligibilityQuestion != other.eligibilityQuestion) return false
        if (isExpired != other.isExpired) return false
        if (isVerified != other.isVerified) return false
        if (isMatched != other.isMatched) return false
        if (isNew != other.isNew) return false
        if (isWfh != other.isWfh) return false
        if (isPartTime != other.isPartTime) return false
        if (isFullTime != other.isFullTime) return false
        if (isPartTimeAndFullTime != other.isPartTimeAndFullTime) return false
        if (isContract != other.isContract) return false
        if (openings != other.openings) return false
        if (jobHighlights != other.jobHighlights) return false
        if (info != other.info) return false
        // showReport is a var, so setting it on one instance also changes equality and hash.
        if (showReport != other.showReport) return false
        if (locality != other.locality) return false
        if (isPerPacketBased != other.isPerPacketBased) return false
        if (is_target_based != other.is_target_based) return false
        // roleCategory is compared but categoryId is not. Jobs differing only in categoryId are
        // equal.
        if (roleCategory != other.roleCategory) return false
        // The feedScore comparison is the final check, so its outcome is the method's result once
        // every earlier check has passed.
        return feedScore == other.feedScore
    }

    // Hashes exactly the properties equals compares, in the same order, so equal jobs get equal
    // hashes. Adding a property to one method without the other breaks that rule. Each step
    // multiplies the running value by 31 and adds the next hash, with null counting as 0. Overflow
    // simply wraps in Int.
    override fun hashCode(): Int {
        // id is non-null, so its hash seeds the result directly with no null fallback.
        var result = id.hashCode()
        result = 31 * result + (application_status?.hashCode() ?: 0)
        result = 31 * result + (applicationStatusMessage?.hashCode() ?: 0)
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false. Calling markApplied
        // therefore always changes the result.
        result = 31 * result + applied.hashCode()
        result = 31 * result + (callAllowed?.hashCode() ?: 0)
        result = 31 * result + (showApplyButton?.hashCode() ?: 0)
        result = 31 * result + called.hashCode()
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (expText?.hashCode() ?: 0)
        result = 31 * result + (expTextHtml?.hashCode() ?: 0)
        result = 31 * result + (interviewAddress?.hashCode() ?: 0)
        result = 31 * result + (interviewAddressLat?.hashCode() ?: 0)
        result = 31 * result + (interviewAddressLng?.hashCode() ?: 0)
        result = 31 * result + (interviewMessage?.hashCode() ?: 0)
        result = 31 * result + (jobDescription?.hashCode() ?: 0)
        result = 31 * result + (jobAddress?.hashCode() ?: 0)
        result = 31 * result + (jobShift?.hashCode() ?: 0)
        result = 31 * result + (jobTitle?.hashCode() ?: 0)
        result = 31 * result + (jobType?.hashCode() ?: 0)
        result = 31 * result + (noOfOpenings?.hashCode() ?: 0)
        result = 31 * result + (postedOn?.hashCode() ?: 0)
        result = 31 * result + (shortJobAddress?.hashCode() ?: 0)
        result = 31 * result + (recruiter?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (salary?.hashCode() ?: 0)
        result = 31 * result + (salaryHtml?.hashCode() ?: 0)
        result = 31 * result + (jobSkills?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (walkin?.hashCode() ?: 0)
        result = 31 * result + (isJobApplied?.hashCode() ?: 0)
        result = 31 * result + (screeningEnabled?.hashCode() ?: 0)
        result = 31 * result + (showQuestionnaire?.hashCode() ?: 0)
        result = 31 * result + (showScreeningQuestionnaire?.hashCode() ?: 0)
        result = 31 * result + (requirements?.hashCode() ?: 0)
        result = 31 * result + (shareMessage?.hashCode() ?: 0)
        result = 31 * result + (jobTypeSrp?.hashCode() ?: 0)
        result = 31 * result + (eligibilityQuestion?.hashCode() ?: 0)
        result = 31 * result + (isExpired?.hashCode() ?: 0)
        result = 31 * result + (isVerified?.hashCode() ?: 0)
        result = 31 * result + (isMatched?.hashCode() ?: 0)
        result = 31 * result + (isNew?.hashCode() ?: 0)
        result = 31 * result + (isWfh?.hashCode() ?: 0)
        result = 31 * result + (isPartTime?.hashCode() ?: 0)
        result = 31 * result + (isFullTime?.hashCode() ?: 0)
        result = 31 * result + (isPartTimeAndFullTime?.hashCode() ?: 0)
        result = 31 * result + (isContract?.hashCode() ?: 0)
        result = 31 * result + (openings?.hashCode() ?: 0)
        result = 31 * result + (jobHighlights?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (showReport?.hashCode() ?: 0)
        result = 31 * result + (locality?.hashCode() ?: 0)
        result = 31 * result + (isPerPacketBased?.hashCode() ?: 0)
        result = 31 * result + (is_target_based?.hashCode() ?: 0)
        result = 31 * result + (roleCategory?.hashCode() ?: 0)
        // Two jobs differing only in fields left out of equals, such as isSeen or okCallCount,
        // still get the same hash.
        result = 31 * result + (feedScore?.hashCode() ?: 0)
        return result
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The order of these writes is the wire format. The reader has to take values back in
        // exactly this order, and inserting, removing or reordering a write here needs the same
        // change on the reading side. writeString also accepts null, so nullable strings need no
        // presence flag.
        writeString(id)
        writeString(application_status)
        writeString(applicationStatusMessage)
        // Non-null Booleans go out as a single int, 1 for true and 0 for false.
        writeInt(if (applied) 1 else 0)
        // Pattern for nullable Booleans: a presence int, then the value only if present. For
        // example, null writes 0, false writes 1 then 0, and true writes 1 then 1. The reader must
        // read the second int only when the first is 1.
        if (callAllowed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (callAllowed == true) 1 else 0)
        }
        if (showApplyButton == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showApplyButton == true) 1 else 0)
        }
        writeInt(if (called) 1 else 0)
        // writeSerializable uses Java serialization, so Company has to be Serializable and is
        // rebuilt as a new object on the reading side.
        writeSerializable(company)
        writeString(createdAt)
        writeString(expText)
        writeString(expTextHtml)
        writeString(interviewAddress)
        writeString(interviewAddressLat)
        writeString(interviewAddressLng)
        writeString(interviewMessage)
        writeString(jobDescription)
        writeString(jobAddress)
        writeString(jobShift)
        writeString(jobTitle)
        writeString(jobType)
        writeString(noOfOpenings)
        writeString(postedOn)
        writeString(shortJobAddress)
        // Recruiter also goes through Java serialization, like company.
        writeSerializable(recruiter)
        writeString(distance)
        writeString(salary)
        // salarySRP travels through the parcel even though equals ignores it.
        writeString(salarySRP)
        writeString(salaryHtml)
        // The skill list is written as a presence int, then its size, then each element. An empty
        // list writes 1 then 0, which the reader can tell apart from null, which writes just 0.
        if (jobSkills == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size is the only record of how many elements follow. The reader needs it to know
            // how many skills to read back.
            writeInt(jobSkills.size)
            for (skill in jobSkills) {
                // Each skill writes itself inline, without a class name or its own presence flag.
                // The reader has to rebuild JDSkill objects directly, size times.
                skill.writeToParcel(dest, flags)
            }
        }
        writeString(updatedAt)
        if (walkin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (walkin == true) 1 else 0)
        }
        if (isJobApplied == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isJobApplied == true) 1 else 0)
        }
        if (screeningEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (screeningEnabled == true) 1 else 0)
        }
        if (showQuestionnaire == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showQuestionnaire == true) 1 else 0)
        }
        if (showScreeningQuestionnaire == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showScreeningQuestionnaire == true) 1 else 0)
        }
        writeString(requirements)
        writeString(shareMessage)
        writeString(jobTypeSrp)
        writeString(eligibilityQuestion)
        if (isExpired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isExpired == true) 1 else 0)
        }
        if (isVerified == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isVerified == true) 1 else 0)
        }
        if (isMatched == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isMatched == true) 1 else 0)
        }
        if (isNew == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isNew == true) 1 else 0)
        }
        if (isWfh == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isWfh == true) 1 else 0)
        }
        if (isPartTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPartTime == true) 1 else 0)
        }
        if (isFullTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFullTime == true) 1 else 0)
        }
        if (isPartTimeAndFullTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPartTimeAndFullTime == true) 1 else 0)
        }
        if (isContract == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isContract == true) 1 else 0)
        }
        writeString(openings)
        // jobHighlights is also written inline through its own writeToParcel behind a presence
        // flag. No class name goes into the parcel, so the reader must know the exact type.
        if (jobHighlights == null) {
            writeInt(0)
        } else {
            writeInt(1)
            jobHighlights.writeToParcel(dest, flags)
        }
        // info uses the same flag-then-inline layout as jobHighlights.
        if (info == null) {
            writeInt(0)
        } else {
            writeInt(1)
            info.writeToParcel(dest, flags)
        }
        // showReport is written with its current value, so a change made on the device before
        // parceling carries over.
        if (showReport == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showReport == true) 1 else 0)
        }
        writeString(locality)
        writeString(srpTupleMessage)
        writeString(fullAudio)
        writeString(shortAudio)
        if (highDemand == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (highDemand == true) 1 else 0)
        }
        if (activeHr == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (activeHr == true) 1 else 0)
        }
        // isSeen is kept only on the client but still goes through the parcel, so a receiving
        // screen sees whether the job was marked seen.
        if (isSeen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isSeen == true) 1 else 0)
        }
        if (showMobility == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showMobility == true) 1 else 0)
        }
        // mobility uses the same flag-then-inline layout as jobHighlights.
        if (mobility == null) {
            writeInt(0)
        } else {
            writeInt(1)
            mobility.writeToParcel(dest, flags)
        }
        if (isPerPacketBased == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPerPacketBased == true) 1 else 0)
        }
        if (is_target_based == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (is_target_based == true) 1 else 0)
        }
        // isPlaying is also client-only state but is parcelled, so playback state survives the
        // trip.
        writeInt(if (isPlaying) 1 else 0)
        // Nullable Longs take a presence int and then an 8-byte long. The default 0 is not null,
        // so it writes 1 then 0L, while an explicit null writes only 0.
        if (okCallCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(okCallCount)
        }
        if (greatCallCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(greatCallCount)
        }
        if (isReported == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isReported == true) 1 else 0)
        }
        // categoryId gets a presence int and then the Int itself, even though equals ignores it.
        if (categoryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categoryId)
        }
        writeString(roleCategory)
        // feedScore is written as a presence int and then a 4-byte float.
        if (feedScore == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(feedScore)
        }
        writeString(promotedText)
        writeString(brandLogo)
        if (companyLogoVariant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (companyLogoVariant == true) 1 else 0)
        }

        // callFeedNudgeType is the final write. It defaults to an empty string rather than null,
        // and writeString keeps those two cases distinct. The body properties (sentiment,
        // callStatus, callNudgeDismissed, happyUsersCount) are never written.
        writeString(callFeedNudgeType)
    }

    // Returns 0 because nothing written above is a file descriptor, which is the only special
    // content this bitmask reports.
    override fun describeContents(): Int {
        return 0
    }


}
