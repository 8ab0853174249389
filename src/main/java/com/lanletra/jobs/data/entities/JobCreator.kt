/*
 * Rebuilds a Job from a Parcel by reading every field in sequence into a local and then passing
 * them all to Job's constructor by name. Strings are read directly, and Company and Recruiter come
 * back through Java serialization. The nested JobHighlights, Info, MobilityOptions and the JDSkill
 * list are read inline by their own creators. A single skipped or extra read shifts every field
 * after it, so any layout change on the writing side needs the same change here at the same place.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Reads a Job back in the order Job.writeToParcel writes it. A nullable Boolean, number or object
 * comes after a presence int: 0 for null, 1 for a value.
 */
class JobCreator : Parcelable.Creator<Job> {

    override fun createFromParcel(parcel: Parcel): Job {
        // Local helper for a nullable Boolean. Null reads one int (0), false reads 1 then 0, and
        // true reads 1 then 1. The second readInt is reached only after a nonzero flag.
        fun Parcel.readNullableBoolean(): Boolean? = if (readInt() == 0) null else readInt() != 0

        // id is non-null in Job, so a null string in the parcel becomes "" instead of failing.
        val id = parcel.readString() ?: ""
        val applicationStatus = parcel.readString()
        val applicationStatusMessage = parcel.readString()
        // applied, like called, is a single int with no presence flag, so it never comes back
        // null. Any nonzero int counts as true.
        val applied = parcel.readInt() != 0
        val callAllowed = parcel.readNullableBoolean()
        val showApplyButton = parcel.readNullableBoolean()
        val called = parcel.readInt() != 0
        // readSerializable without a class argument is deprecated from API 33, hence the
        // suppression. The cast to Company? yields null when a null was written.
        @Suppress("DEPRECATION")
        val company = parcel.readSerializable() as Company?
        val createdAt = parcel.readString()
        val expText = parcel.readString()
        val expTextHtml = parcel.readString()
        val interviewAddress = parcel.readString()
        val interviewAddressLat = parcel.readString()
        val interviewAddressLng = parcel.readString()
        val interviewMessage = parcel.readString()
        val jobDescription = parcel.readString()
        val jobAddress = parcel.readString()
        val jobShift = parcel.readString()
        val jobTitle = parcel.readString()
        val jobType = parcel.readString()
        val noOfOpenings = parcel.readString()
        val postedOn = parcel.readString()
        val shortJobAddress = parcel.readString()
        @Suppress("DEPRECATION")
        val recruiter = parcel.readSerializable() as Recruiter?
        val distance = parcel.readString()
        val salary = parcel.readString()
        val salarySRP = parcel.readString()
        val salaryHtml = parcel.readString()
        // There are three layers: a presence int, then the list size, then that many JDSkill
        // records. Example: 1, 2, skill, skill gives a two-item list, while a lone 0 gives null
        // rather than an empty list.
        val jobSkills = if (parcel.readInt() == 0) {
            null
        } else {
            // The creator is fetched once before the loop, so List's initializer reuses it for
            // every element.
            val skillCreator = parcelableCreator<JDSkill>()
            List(parcel.readInt()) { skillCreator.createFromParcel(parcel) }
        }
        val updatedAt = parcel.readString()
        val walkin = parcel.readNullableBoolean()
        val isJobApplied = parcel.readNullableBoolean()
        val screeningEnabled = parcel.readNullableBoolean()
        val showQuestionnaire = parcel.readNullableBoolean()
        val showScreeningQuestionnaire = parcel.readNullableBoolean()
        val requirements = parcel.readString()
        val shareMessage = parcel.readString()
        val jobTypeSrp = parcel.readString()
        val eligibilityQuestion = parcel.readString()
        val isExpired = parcel.readNullableBoolean()
        val isVerified = parcel.readNullableBoolean()
        val isMatched = parcel.readNullableBoolean()
        val isNew = parcel.readNullableBoolean()
        val isWfh = parcel.readNullableBoolean()
        val isPartTime = parcel.readNullableBoolean()
        val isFullTime = parcel.readNullableBoolean()
        val isPartTimeAndFullTime = parcel.readNullableBoolean()
        val isContract = parcel.readNullableBoolean()
        val openings = parcel.readString()
        // Each nested object sits behind a presence int and is then read by its own CREATOR. That
        // CREATOR must consume exactly what its writer wrote, or the fields after it are misread.
        val jobHighlights = if (parcel.readInt() == 0) null else JobHighlights.CREATOR.createFromParcel(parcel)
        val info = if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel)
        val showReport = parcel.readNullableBoolean()
        val locality = parcel.readString()
        val srpTupleMessage = parcel.readString()
        val fullAudio = parcel.readString()
        val shortAudio = parcel.readString()
        val highDemand = parcel.readNullableBoolean()
        val activeHr = parcel.readNullableBoolean()
        val isSeen = parcel.readNullableBoolean()
        val showMobility = parcel.readNullableBoolean()
        val mobility = if (parcel.readInt() == 0) null else MobilityOptions.CREATOR.createFromParcel(parcel)
        val isPerPacketBased = parcel.readNullableBoolean()
        val isTargetBased = parcel.readNullableBoolean()
        // isPlaying, like applied and called, has no presence flag.
        val isPlaying = parcel.readInt() != 0
        // Numbers use the same presence int, followed by a long, int or float. Example: 1 then 7L
        // gives okCallCount 7, while 0 gives null and nothing more is read for it.
        val okCallCount = if (parcel.readInt() == 0) null else parcel.readLong()
        val greatCallCount = if (parcel.readInt() == 0) null else parcel.readLong()
        val isReported = parcel.readNullableBoolean()
        val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
        val roleCategory = parcel.readString()
        val feedScore = if (parcel.readInt() == 0) null else parcel.readFloat()
        val promotedText = parcel.readString()
        val brandLogo = parcel.readString()
        val companyLogoVariant = parcel.readNullableBoolean()
        // This is the last read, so whatever the writer emits after callFeedNudgeType stays
        // unread.
        val callFeedNudgeType = parcel.readString()

        // Named arguments leave the order of this call free; only the order of the reads above
        // must match the parcel.
        return Job(
            id = id,
            application_status = applicationStatus,
            applicationStatusMessage = applicationStatusMessage,
            applied = applied,
            callAllowed = callAllowed,
            showApplyButton = showApplyButton,
            called = called,
            company = company,
            createdAt = createdAt,
            expText = expText,
            expTextHtml = expTextHtml,
            interviewAddress = interviewAddress,
            interviewAddressLat = interviewAddressLat,
            interviewAddressLng = interviewAddressLng,
            interviewMessage = interviewMessage,
            jobDescription = jobDescription,
            jobAddress = jobAddress,
            jobShift = jobShift,
            jobTitle = jobTitle,
            jobType = jobType,
            noOfOpenings = noOfOpenings,
            postedOn = postedOn,
            shortJobAddress = shortJobAddress,
            recruiter = recruiter,
            distance = distance,
            salary = salary,
            salarySRP = salarySRP,
            salaryHtml = salaryHtml,
            jobSkills = jobSkills,
            updatedAt = updatedAt,
            walkin = walkin,
            isJobApplied = isJobApplied,
            screeningEnabled = screeningEnabled,
            showQuestionnaire = showQuestionnaire,
            showScreeningQuestionnaire = showScreeningQuestionnaire,
            requirements = requirements,
            shareMessage = shareMessage,
            jobTypeSrp = jobTypeSrp,
            eligibilityQuestion = eligibilityQuestion,
            isExpired = isExpired,
            isVerified = isVerified,
            isMatched = isMatched,
            isNew = isNew,
            isWfh = isWfh,
            isPartTime = isPartTime,
            isFullTime = isFullTime,
            isPartTimeAndFullTime = isPartTimeAndFullTime,
            isContract = isContract,
            openings = openings,
            jobHighlights = jobHighlights,
            info = info,
            showReport = showReport,
            locality = locality,
            srpTupleMessage = srpTupleMessage,
            fullAudio = fullAudio,
            shortAudio = shortAudio,
            highDemand = highDemand,
            activeHr = activeHr,
            isSeen = isSeen,
            showMobility = showMobility,
            mobility = mobility,
            isPerPacketBased = isPerPacketBased,
            is_target_based = isTargetBased,
            isPlaying = isPlaying,
            okCallCount = okCallCount,
            greatCallCount = greatCallCount,
            isReported = isReported,
            categoryId = categoryId,
            roleCategory = roleCategory,
            feedScore = feedScore,
            promotedText = promotedText,
            brandLogo = brandLogo,
            companyLogoVariant = companyLogoVariant,
            callFeedNudgeType = callFeedNudgeType
        )
    }

    /**
     * Sized for Parcel's array reads, with every slot starting as null.
     */
    override fun newArray(size: Int): Array<Job?> = arrayOfNulls(size)
}
