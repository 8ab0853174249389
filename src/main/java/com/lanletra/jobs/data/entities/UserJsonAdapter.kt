/*
 * Converts User objects to and from JSON objects with Moshi, matching each JSON key in options to
 * one User property by its position in that list. The constructor fetches one delegate adapter per
 * property type from the Moshi instance, and both fromJson and toJson pass every value through
 * those delegates. fromJson reads keys in any order into locals and clears one bit per constructor
 * property across two Int masks. When every key was seen it calls the User constructor directly;
 * otherwise it reflects into Kotlin's default-arguments constructor so that absent properties take
 * their declared defaults. audio_intro_banner_url is not a constructor argument, so it is assigned
 * as a property after construction, and toJson writes every key in the same order as options.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, an instance keeps no state between reads, so one instance can
 * serve many reads; moshi is used only in the property initializers to fetch delegate adapters.
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * The position in this list is the index that selectName returns and the case number in
     * fromJson. Indices 0 to 31 map to bits of mask0, 32 to 45 map to bits 0 to 13 of mask1, and
     * 46 has no bit. Inserting or reordering keys therefore shifts every case, every bit and the
     * mask1 check. Each key must match the JSON text exactly, including the camelCase
     * contactSyncFlowAB.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "job_roles", "other_city", "is_fresher", "work_experiences",
        "address", "gender", "profile_photo", "learn_tab_label", "locality",
        "last_name", "languages", "current_salary", "v2_skills", "show_learn_tab",
        "qualification", "missing_details", "phone", "name",
        "is_whatsapp_enabled", "is_whatsapp_permission_allowed", "is_whatsapp_enabled_for_recruiter",
        "is_sms_enabled", "first_name", "categories_text", "email", "verified_email",
        "age", "resume", "update_alarm", "is_salary_mandatory",
        "audio_id", "audio_url", "is_audio_allowed", "is_hero", "is_profile_photo_default",
        "show_referral_reactivation_banner", "contactSyncFlowAB", "is_tamo_eligible", "total_job_count", "total_company_count",
        "is_quaravik_eligible", "show_quaravik_empty_state", "is_quaravik_refreshable", "is_skilled_user",
        "show_bottom_nav", "audio_intro_banner_url"
    )

    /**
     * The boxed Integer type lets a JSON null come back as null. This adapter is shared by userId,
     * currentSalary and age. The third argument names the property in Moshi's error messages and
     * does not restrict which properties use the adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "userId"
    )
    /**
     * Built from a parameterized List of JobCategory, because a Type object cannot express element
     * nullability; the Kotlin type simply allows null elements in the list.
     */
    private val nullableListOfNullableJobCategoryAdapter: JsonAdapter<List<JobCategory?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, JobCategory::class.java), emptySet(), "jobRoles"
    )
    /**
     * Shared by every nullable String property, for both reading and writing, so a change here
     * affects all of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "otherCity"
    )
    /**
     * The boxed Boolean type lets a JSON null read as null; this adapter serves every Boolean?
     * property, which is a different set from the one booleanAdapter serves.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isFresher"
    )
    /**
     * The element type is fixed by the parameterized Type, and the list itself may be null.
     */
    private val nullableListOfWorkExperienceAdapter: JsonAdapter<List<WorkExperience>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WorkExperience::class.java), emptySet(), "workExp"
    )
    private val nullableUserLocalityAdapter: JsonAdapter<UserLocality?> = moshi.adapter(
        UserLocality::class.java, emptySet(), "locality"
    )
    /**
     * The JSON key for this adapter is languages, while the property is languagesKnown; the link
     * between them lives only in options and the case index.
     */
    private val nullableListOfLanguagesAdapter: JsonAdapter<List<Languages>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Languages::class.java), emptySet(), "languagesKnown"
    )
    /**
     * Used for the v2_skills key, which feeds the skills property.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "skills"
    )
    private val nullableUserQualificationAdapter: JsonAdapter<UserQualification?> = moshi.adapter(
        UserQualification::class.java, emptySet(), "qualification"
    )
    private val nullableMissingDetailsAdapter: JsonAdapter<MissingDetails?> = moshi.adapter(
        MissingDetails::class.java, emptySet(), "missingDetails"
    )
    private val nullableResumeAdapter: JsonAdapter<Resume?> = moshi.adapter(
        Resume::class.java, emptySet(), "resume"
    )
    private val nullableUpdateAlarmAdapter: JsonAdapter<UpdateAlarm?> = moshi.adapter(
        UpdateAlarm::class.java, emptySet(), "updateAlarm"
    )
    /**
     * The primitive boolean type is used for the non-null Boolean properties. fromJson treats a
     * null result from this adapter as an error rather than storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isSalaryMandatory"
    )
    /**
     * The primitive int type is used only for totalJobCount and totalCompanyCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "totalJobCount"
    )

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * Reads one JSON object into a User. Unknown keys are skipped, a duplicate key keeps the last
     * value read, and a JSON null for a non-null property throws.
     */
    override fun fromJson(reader: JsonReader): User {
        // Start with all ones, we clear bits as we see values
        var mask0 = 0xFFFFFFFF.toInt()
        // mask0 covers keys 0 to 31 and mask1 covers keys 32 to 45. A bit still set after the loop
        // means that key never appeared, so the User default should apply to it.
        var mask1 = 0xFFFFFFFF.toInt()
        // Records whether audio_intro_banner_url appeared at all. A null read from that key must
        // still be assigned, while an absent key must leave the value that User sets for itself.
        var audioIntroBannerUrlSet = false
        var audioIntroBannerUrl: String? = null

        // Locals start as null. For an absent key the local's value is ignored, because its mask
        // bit stays set.
        var userId: Int? = null
        var jobRoles: List<JobCategory?>? = null
        var otherCity: String? = null
        var isFresher: Boolean? = null
        var workExp: List<WorkExperience>? = null
        var address: String? = null
        var gender: String? = null
        var profilePhoto: String? = null
        var learnTabLabel: String? = null
        var locality: UserLocality? = null
        var lastName: String? = null
        var languagesKnown: List<Languages>? = null
        var currentSalary: Int? = null
        var skills: List<String>? = null
        var showLearnTab: Boolean? = null
        var qualification: UserQualification? = null
        var missingDetails: MissingDetails? = null
        var phone: String? = null
        var name: String? = null
        var isWhatsappEnabled: Boolean? = null
        var isWhatsappPermissionAllowed: Boolean? = null
        var isWhatsappEnabledForRecruiter: Boolean? = null
        var isSmsEnabled: Boolean? = null
        var firstName: String? = null
        var categoriesText: String? = null
        var email: String? = null
        var verifiedEmail: String? = null
        var age: Int? = null
        var resume: Resume? = null
        var updateAlarm: UpdateAlarm? = null
        // Non-null properties start as false or 0 rather than null. On the defaults path these
        // locals are passed to primitive parameters even when their key was absent, and reflection
        // cannot unbox null into a boolean or an int.
        var isSalaryMandatory: Boolean? = false
        var audioId: String? = null
        var audioUrl: String? = null
        var isAudioAllowed: Boolean? = false
        var isHero: Boolean? = false
        var isProfilePhotoDefault: Boolean? = false
        var referralReactivationState: Boolean? = false
        var contactSyncFlowAB: String? = null
        var isTamoEligible: Boolean? = false
        var totalJobCount: Int? = 0
        var totalCompanyCount: Int? = 0

        var isQuaravikEligible: Boolean? = null
        var showQuaravikEmptyState: Boolean? = null
        var isQuaravikRefreshable: Boolean? = null
        var isSkilledUser: Boolean? = null
        var showBottomNav: Boolean? = null

        // beginObject throws if the next token is not an object, so a top-level array or null
        // fails here before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options and returns its
            // index, or -1 when it matches none of them.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the unmatched name is still unread, so skipName must consume it before
                    // skipValue discards its value, however deeply nested that value is.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    // Each case clears bit n of its mask for options index n; here index 0 clears
                    // 1 shl 0. A duplicate key clears the same bit again, which leaves the mask
                    // unchanged.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    jobRoles = nullableListOfNullableJobCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    otherCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isFresher = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    workExp = nullableListOfWorkExperienceAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    profilePhoto = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    learnTabLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    locality = nullableUserLocalityAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    languagesKnown = nullableListOfLanguagesAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    currentSalary = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    skills = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    showLearnTab = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    qualification = nullableUserQualificationAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    missingDetails = nullableMissingDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    isWhatsappEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    isWhatsappPermissionAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    isWhatsappEnabledForRecruiter = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    isSmsEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    categoriesText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    verifiedEmail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    // As a worked case, index 27 clears 134217728, which is 1 shl 27.
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    resume = nullableResumeAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    updateAlarm = nullableUpdateAlarmAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    // A JSON null here throws the exception built by unexpectedNull, whose message
                    // names both the property and the JSON key. In that case the mask line below
                    // never runs.
                    isSalaryMandatory = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSalaryMandatory", "is_salary_mandatory", reader)
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    audioId = nullableStringAdapter.fromJson(reader)
                    // Index 31 is the sign bit. 0x80000000 is written as a Long literal and then
                    // converted, because that value exceeds Int.MAX_VALUE as a positive literal;
                    // its inverse clears only bit 31.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    audioUrl = nullableStringAdapter.fromJson(reader)
                    // From index 32 on, bit numbering restarts at bit 0 of mask1, so index 32 maps
                    // to 1 and index 45 maps to 8192, which is 1 shl 13.
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    isAudioAllowed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAudioAllowed", "is_audio_allowed", reader)
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    isHero = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHero", "is_hero", reader)
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    isProfilePhotoDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isProfilePhotoDefault", "is_profile_photo_default", reader)
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    referralReactivationState = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "referralReactivationState",
                            "show_referral_reactivation_banner",
                            reader
                        )
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    contactSyncFlowAB = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    isTamoEligible = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTamoEligible", "is_tamo_eligible", reader)
                    mask1 = mask1 and 64.inv()
                }
                39 -> {
                    // The same null rule applies to the Int properties. A missing total_job_count
                    // leaves bit 7 of mask1 (128) set, so the User default is used for it.
                    totalJobCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalJobCount", "total_job_count", reader)
                    mask1 = mask1 and 128.inv()
                }
                40 -> {
                    totalCompanyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalCompanyCount", "total_company_count", reader)
                    mask1 = mask1 and 256.inv()
                }
                41 -> {
                    // These five properties are nullable again and use the boxed adapter. They
                    // still clear bits 9 to 13 of mask1, so their absence also forces the defaults
                    // path.
                    isQuaravikEligible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 512.inv()
                }
                42 -> {
                    showQuaravikEmptyState = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 1024.inv()
                }
                43 -> {
                    isQuaravikRefreshable = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 2048.inv()
                }
                44 -> {
                    isSkilledUser = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4096.inv()
                }
                45 -> {
                    showBottomNav = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 8192.inv()
                }
                46 -> {
                    // Index 46 has no mask bit because this property is not passed to any
                    // constructor; only the flag records that the key was present.
                    audioIntroBannerUrl = nullableStringAdapter.fromJson(reader)
                    audioIntroBannerUrlSet = true
                }
            }
        }
        // endObject needs the reader to sit at the closing brace, which the hasNext loop ensures
        // by consuming every name and value first.
        reader.endObject()

        val user: User
        // All constructor fields were present: call the constructor directly, else go through the defaults constructor
        if (mask0 == 0 && mask1 == -16384) {
            // Every primitive-backed local is non-null here. Each started as false or 0, and a
            // null read would have thrown, so the !! conversions below cannot fail.
            user = User(
                userId = userId,
                jobRoles = jobRoles,
                otherCity = otherCity,
                isFresher = isFresher,
                workExp = workExp,
                address = address,
                gender = gender,
                profilePhoto = profilePhoto,
                learnTabLabel = learnTabLabel,
                locality = locality,
                lastName = lastName,
                languagesKnown = languagesKnown,
                currentSalary = currentSalary,
                skills = skills,
                showLearnTab = showLearnTab,
                qualification = qualification,
                missingDetails = missingDetails,
                phone = phone,
                name = name,
                isWhatsappEnabled = isWhatsappEnabled,
                isWhatsappPermissionAllowed = isWhatsappPermissionAllowed,
                isWhatsappEnabledForRecruiter = isWhatsappEnabledForRecruiter,
                isSmsEnabled = isSmsEnabled,
                firstName = firstName,
                categoriesText = categoriesText,
                email = email,
                verifiedEmail = verifiedEmail,
                age = age,
                resume = resume,
                updateAlarm = updateAlarm,
                isSalaryMandatory = isSalaryMandatory!!,
                audioId = audioId,
                audioUrl = audioUrl,
                isAudioAllowed = isAudioAllowed!!,
                isHero = isHero!!,
                isProfilePhotoDefault = isProfilePhotoDefault!!,
                referralReactivationState = referralReactivationState!!,
                contactSyncFlowAB = contactSyncFlowAB,
                isTamoEligible = isTamoEligible!!,
                totalJobCount = totalJobCount!!,
                totalCompanyCount = totalCompanyCount!!,
                isQuaravikEligible = isQuaravikEligible,
                showQuaravikEmptyState = showQuaravikEmptyState,
                isQuaravikRefreshable = isQuaravikRefreshable,
                isSkilledUser = isSkilledUser,
                showBottomNav = showBottomNav
            )
        } else {
            // The parameter types must match the declared JVM signature exactly. Boolean? and Int?
            // properties use boxed types, non-null ones use primitives, and lists use the erased
            // List class. Kotlin's default-arguments constructor appends one Int mask for every 32
            // parameters, which is two here for 46 properties, followed by a marker parameter.
            val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,        // userId
                    List::class.java,                 // jobRoles
                    String::class.java,               // otherCity
                    Boolean::class.javaObjectType,    // isFresher
                    List::class.java,                 // workExp
                    String::class.java,               // address
                    String::class.java,               // gender
                    String::class.java,               // profilePhoto
                    String::class.java,               // learnTabLabel
                    UserLocality::class.java,         // locality
                    String::class.java,               // lastName
                    List::class.java,                 // languagesKnown
                    Int::class.javaObjectType,        // currentSalary
                    List::class.java,                 // skills
                    Boolean::class.javaObjectType,    // showLearnTab
                    UserQualification::class.java,    // qualification
                    MissingDetails::class.java,       // missingDetails
                    String::class.java,               // phone
                    String::class.java,               // name
                    Boolean::class.javaObjectType,    // isWhatsappEnabled
                    Boolean::class.javaObjectType,    // isWhatsappPermissionAllowed
                    Boolean::class.javaObjectType,    // isWhatsappEnabledForRecruiter
                    Boolean::class.javaObjectType,    // isSmsEnabled
                    String::class.java,               // firstName
                    String::class.java,               // categoriesText
                    String::class.java,               // email
                    String::class.java,               // verifiedEmail
                    Int::class.javaObjectType,        // age
                    Resume::class.java,               // resume
                    UpdateAlarm::class.java,          // updateAlarm
                    Boolean::class.javaPrimitiveType, // isSalaryMandatory
                    String::class.java,               // audioId
                    String::class.java,               // audioUrl
                    Boolean::class.javaPrimitiveType, // isAudioAllowed
                    Boolean::class.javaPrimitiveType, // isHero
                    Boolean::class.javaPrimitiveType, // isProfilePhotoDefault
                    Boolean::class.javaPrimitiveType, // referralReactivationState
                    String::class.java,               // contactSyncFlowAB
                    Boolean::class.javaPrimitiveType, // isTamoEligible
                    Int::class.javaPrimitiveType,     // totalJobCount
                    Int::class.javaPrimitiveType,     // totalCompanyCount
                    Boolean::class.javaObjectType,    // isQuaravikEligible
                    Boolean::class.javaObjectType,    // showQuaravikEmptyState
                    Boolean::class.javaObjectType,    // isQuaravikRefreshable
                    Boolean::class.javaObjectType,    // isSkilledUser
                    Boolean::class.javaObjectType,    // showBottomNav
                    Int::class.javaPrimitiveType,     // mask0
                    Int::class.javaPrimitiveType,     // mask1
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@UserJsonAdapter.constructorRef = this }

            // The arguments are positional and must follow the getDeclaredConstructor order. A set
            // bit in mask0 or mask1 tells the constructor to ignore the passed value and use the
            // declared default instead. This is why the placeholder false, 0 and null values
            // matter only for keys that were present.
            user = localConstructor.newInstance(
                userId,
                jobRoles,
                otherCity,
                isFresher,
                workExp,
                address,
                gender,
                profilePhoto,
                learnTabLabel,
                locality,
                lastName,
                languagesKnown,
                currentSalary,
                skills,
                showLearnTab,
                qualification,
                missingDetails,
                phone,
                name,
                isWhatsappEnabled,
                isWhatsappPermissionAllowed,
                isWhatsappEnabledForRecruiter,
                isSmsEnabled,
                firstName,
                categoriesText,
                email,
                verifiedEmail,
                age,
                resume,
                updateAlarm,
                isSalaryMandatory,
                audioId,
                audioUrl,
                isAudioAllowed,
                isHero,
                isProfilePhotoDefault,
                referralReactivationState,
                contactSyncFlowAB,
                isTamoEligible,
                totalJobCount,
                totalCompanyCount,
                isQuaravikEligible,
                showQuaravikEmptyState,
                isQuaravikRefreshable,
                isSkilledUser,
                showBottomNav,
                mask0,
                mask1,
                null
            )
        }

        // The assignment happens after construction because this property is mutable and outside
        // the constructor. Skipping it when the key was absent keeps whatever User sets for
        // itself, while an explicit JSON null overwrites it with null.
        if (audioIntroBannerUrlSet) {
            user.audioIntroBannerUrl = audioIntroBannerUrl
        }
        return user
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        // Null values are accepted only through a nullSafe wrapper, which writes JSON null before
        // this adapter is reached.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys are written in options order, and every property is written, including
        // audio_intro_banner_url, which fromJson handles outside the constructor. Nullable values
        // go through the nullable adapters, so whether a key with a null value appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("job_roles")
        nullableListOfNullableJobCategoryAdapter.toJson(writer, value.jobRoles)
        writer.name("other_city")
        nullableStringAdapter.toJson(writer, value.otherCity)
        writer.name("is_fresher")
        nullableBooleanAdapter.toJson(writer, value.isFresher)
        writer.name("work_experiences")
        nullableListOfWorkExperienceAdapter.toJson(writer, value.workExp)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("profile_photo")
        nullableStringAdapter.toJson(writer, value.profilePhoto)
        writer.name("learn_tab_label")
        nullableStringAdapter.toJson(writer, value.learnTabLabel)
        writer.name("locality")
        nullableUserLocalityAdapter.toJson(writer, value.locality)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("languages")
        nullableListOfLanguagesAdapter.toJson(writer, value.languagesKnown)
        writer.name("current_salary")
        nullableIntAdapter.toJson(writer, value.currentSalary)
        writer.name("v2_skills")
        nullableListOfStringAdapter.toJson(writer, value.skills)
        writer.name("show_learn_tab")
        nullableBooleanAdapter.toJson(writer, value.showLearnTab)
        writer.name("qualification")
        nullableUserQualificationAdapter.toJson(writer, value.qualification)
        writer.name("missing_details")
        nullableMissingDetailsAdapter.toJson(writer, value.missingDetails)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("is_whatsapp_enabled")
        nullableBooleanAdapter.toJson(writer, value.isWhatsappEnabled)
        writer.name("is_whatsapp_permission_allowed")
        nullableBooleanAdapter.toJson(writer, value.isWhatsappPermissionAllowed)
        writer.name("is_whatsapp_enabled_for_recruiter")
        nullableBooleanAdapter.toJson(writer, value.isWhatsappEnabledForRecruiter)
        writer.name("is_sms_enabled")
        nullableBooleanAdapter.toJson(writer, value.isSmsEnabled)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("categories_text")
        nullableStringAdapter.toJson(writer, value.categoriesText)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("verified_email")
        nullableStringAdapter.toJson(writer, value.verifiedEmail)
        writer.name("age")
        nullableIntAdapter.toJson(writer, value.age)
        writer.name("resume")
        nullableResumeAdapter.toJson(writer, value.resume)
        writer.name("update_alarm")
        nullableUpdateAlarmAdapter.toJson(writer, value.updateAlarm)
        writer.name("is_salary_mandatory")
        // Primitive-typed properties always produce a value here, since they cannot be null.
        booleanAdapter.toJson(writer, value.isSalaryMandatory)
        writer.name("audio_id")
        nullableStringAdapter.toJson(writer, value.audioId)
        writer.name("audio_url")
        nullableStringAdapter.toJson(writer, value.audioUrl)
        writer.name("is_audio_allowed")
        booleanAdapter.toJson(writer, value.isAudioAllowed)
        writer.name("is_hero")
        booleanAdapter.toJson(writer, value.isHero)
        writer.name("is_profile_photo_default")
        booleanAdapter.toJson(writer, value.isProfilePhotoDefault)
        writer.name("show_referral_reactivation_banner")
        booleanAdapter.toJson(writer, value.referralReactivationState)
        // This key is camelCase in the JSON, unlike the keys around it, and must stay identical to
        // the entry in options for output to read back into the same property.
        writer.name("contactSyncFlowAB")
        nullableStringAdapter.toJson(writer, value.contactSyncFlowAB)
        writer.name("is_tamo_eligible")
        booleanAdapter.toJson(writer, value.isTamoEligible)
        writer.name("total_job_count")
        intAdapter.toJson(writer, value.totalJobCount)
        writer.name("total_company_count")
        intAdapter.toJson(writer, value.totalCompanyCount)
        writer.name("is_quaravik_eligible")
        nullableBooleanAdapter.toJson(writer, value.isQuaravikEligible)
        writer.name("show_quaravik_empty_state")
        nullableBooleanAdapter.toJson(writer, value.showQuaravikEmptyState)
        writer.name("is_quaravik_refreshable")
        nullableBooleanAdapter.toJson(writer, value.isQuaravikRefreshable)
        writer.name("is_skilled_user")
        nullableBooleanAdapter.toJson(writer, value.isSkilledUser)
        writer.name("show_bottom_nav")
        nullableBooleanAdapter.toJson(writer, value.showBottomNav)
        writer.name("audio_intro_banner_url")
        // When this output is read back, the key takes the audioIntroBannerUrlSet path in fromJson
        // rather than going through the constructor.
        nullableStringAdapter.toJson(writer, value.audioIntroBannerUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 26 is the exact length of the literal, so the builder never has to
        // resize.
        return buildString(26) { append("GeneratedJsonAdapter(User)") }
    }
}
