/*
 * Converts between JSON objects and Job values using Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed table of JSON names and reads the value with a per-type
 * delegate adapter. For each key with a default it clears one bit in one of three int masks. When
 * the object ends, fully cleared masks lead to a direct Job constructor call; otherwise the masks
 * go to Kotlin's synthetic defaults constructor, found by reflection and cached, so Job's own
 * defaults fill absent keys. toJson writes the same names in the same order, so the name table,
 * the when branches, the mask bits, the constructor parameter list and the writer sequence must
 * stay aligned.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Holds no per-call state except the cached constructor. The delegate adapters are resolved once
 * from the Moshi instance passed in, so one adapter instance can serve repeated reads and writes.
 */
@Suppress("FunctionName", "DEPRECATION")
public class JobJsonAdapter(moshi: Moshi) : JsonAdapter<Job>() {
  /**
   * selectName returns index i for the i-th name here, and fromJson maps index i to bit i mod 32
   * of mask number i div 32. For example, "v2_job_skills" is index 28 and clears bit 28 of mask0,
   * while "ok_call_count" is index 64 and clears bit 0 of mask2. Inserting or reordering a name
   * shifts every later index, so the when branches, masks and constructor arguments must change
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "application_status", "application_status_message", "applied", "call_allowed",
      "show_apply_button", "called", "company", "createdAt", "exp_text", "exp_text_html",
      "interview_address", "interview_address_lat", "interview_address_lng", "interview_message",
      "job_description", "job_address", "job_shift", "job_title", "job_type", "no_of_openings",
      "posted_on", "short_job_address", "recruiter", "distance", "salary", "salary_srp",
      "salary_html", "v2_job_skills", "updatedAt", "is_walkin", "is_job_applied",
      "screening_enabled", "show_questionnaire", "show_screening_questionnaire", "requirements",
      "share_message", "job_type_srp", "eligibility_question", "is_expired", "is_verified_job",
      "is_profile_matched", "is_new_job", "is_wfh", "is_part_time", "is_full_time",
      "is_part_time_and_full_time", "is_contract", "openings", "job_highlights", "info",
      "show_report", "locality", "srp_tuple_message", "full_audio", "short_audio", "high_demand",
      "active_hr", "isSeen", "show_mobility", "mobility", "is_per_packet_based", "is_target_based",
      "isPlaying", "ok_call_count", "great_call_count", "is_reported", "category_id",
      "role_category", "score", "promoted_text", "brand_logo", "company_logo_variant",
      "callFeedNudgeType")

  /**
   * Used only for "id", whose value may not be null. The last argument names the property for
   * Moshi when it reports a failed adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One shared delegate for every String? property; a JSON null reads back as null rather than
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "application_status")

  /**
   * Non-null Boolean delegate shared by applied, called and isPlaying; fromJson throws
   * unexpectedNull when any of them holds a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "applied")

  /**
   * Uses the boxed Boolean type so a JSON null is kept as null; shared by every Boolean? property.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "callAllowed")

  /**
   * Company, Recruiter, JobHighlights, Info and MobilityOptions are decoded by whatever adapter
   * Moshi resolves for those classes, and each of these fields accepts null.
   */
  private val nullableCompanyAdapter: JsonAdapter<Company?> =
      moshi.adapter(Company::class.java, emptySet(), "company")

  private val nullableRecruiterAdapter: JsonAdapter<Recruiter?> =
      moshi.adapter(Recruiter::class.java, emptySet(), "recruiter")

  /**
   * Built with Types.newParameterizedType so Moshi sees List<JDSkill> rather than a raw List and
   * decodes each element as JDSkill.
   */
  private val nullableListOfJDSkillAdapter: JsonAdapter<List<JDSkill>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JDSkill::class.java), emptySet(),
      "jobSkills")

  private val nullableJobHighlightsAdapter: JsonAdapter<JobHighlights?> =
      moshi.adapter(JobHighlights::class.java, emptySet(), "jobHighlights")

  private val nullableInfoAdapter: JsonAdapter<Info?> = moshi.adapter(Info::class.java, emptySet(),
      "info")

  private val nullableMobilityOptionsAdapter: JsonAdapter<MobilityOptions?> =
      moshi.adapter(MobilityOptions::class.java, emptySet(), "mobility")

  /**
   * Boxed Long, Int and Float delegates for the nullable numeric fields; fromJson uses the Float
   * one for the "score" key, which becomes Job's feedScore.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "okCallCount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "categoryId")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "feedScore")

  @Volatile
  private var constructorRef: Constructor<Job>? = null

  /**
   * The capacity of 25 is exactly the length of "GeneratedJsonAdapter(Job)": 20 + 1 + 3 + 1.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Job").append(')') }

  /**
   * Throws when id is absent or null, or when applied, called or isPlaying is null; every other
   * key may be absent or null. If a key is repeated, the later value overwrites the earlier one
   * and its mask bit is cleared again, which has no further effect.
   */
  override fun fromJson(reader: JsonReader): Job {
    // Each local holds the last value read for its key, or its initial value if the key never
    // appears.
    var id: String? = null
    var application_status: String? = null
    var application_status_message: String? = null
    // Starts as false rather than null. When the key is absent, the reflective path passes this
    // into a primitive boolean parameter, where null could not be unboxed; the still-set mask bit
    // makes Job use its own default instead.
    var applied: Boolean? = false
    var callAllowed: Boolean? = null
    var show_apply_button: Boolean? = null
    // Same false placeholder as applied, for the same reason.
    var called: Boolean? = false
    var company: Company? = null
    var createdAt: String? = null
    var exp_text: String? = null
    var exp_text_html: String? = null
    var interview_address: String? = null
    var interview_address_lat: String? = null
    var interview_address_lng: String? = null
    var interview_message: String? = null
    var job_description: String? = null
    var job_address: String? = null
    var job_shift: String? = null
    var job_title: String? = null
    var job_type: String? = null
    var no_of_openings: String? = null
    var posted_on: String? = null
    var short_job_address: String? = null
    var recruiter: Recruiter? = null
    var distance: String? = null
    var salary: String? = null
    var salary_srp: String? = null
    var salary_html: String? = null
    var jobSkills: List<JDSkill>? = null
    var updatedAt: String? = null
    var walkin: Boolean? = null
    var job_applied: Boolean? = null
    var screening_enabled: Boolean? = null
    var show_questionnaire: Boolean? = null
    var show_screening_questionnaire: Boolean? = null
    var requirements: String? = null
    var shareMessage: String? = null
    var job_type_srp: String? = null
    var eligibility_question: String? = null
    var isExpired: Boolean? = null
    var isVerified: Boolean? = null
    var is_profile_matched: Boolean? = null
    var isNew: Boolean? = null
    var is_wfh: Boolean? = null
    var is_part_time: Boolean? = null
    var is_full_time: Boolean? = null
    var is_part_time_and_full_time: Boolean? = null
    var isContract: Boolean? = null
    var openings: String? = null
    var jobHighlights: JobHighlights? = null
    var info: Info? = null
    var showReport: Boolean? = null
    var locality: String? = null
    var srpTupleMessage: String? = null
    var full_audio: String? = null
    var short_audio: String? = null
    var high_demand: Boolean? = null
    var active_hr: Boolean? = null
    var isSeen: Boolean? = null
    var show_mobility: Boolean? = null
    var mobility: MobilityOptions? = null
    var is_per_packet_based: Boolean? = null
    var is_target_based: Boolean? = null
    // Same false placeholder as applied, because isPlaying also maps to a primitive boolean
    // parameter.
    var isPlaying: Boolean? = false
    var okCallCount: Long? = null
    var greatCallCount: Long? = null
    var is_reported: Boolean? = null
    var categoryId: Int? = null
    var roleCategory: String? = null
    var score: Float? = null
    var promoted_text: String? = null
    var brand_logo: String? = null
    var company_logo_variant: Boolean? = null
    var callFeedNudgeType: String? = null
    // Every bit starts set, meaning "use the default", and each read of a defaulted key clears its
    // bit. mask0 covers indices 0 to 31, mask1 covers 32 to 63 and mask2 covers 64 to 73.
    var mask0 = -1
    var mask1 = -1
    var mask2 = -1
    // beginObject throws if the next token is not an object, so an array or scalar fails here.
    reader.beginObject()
    // Key order in the JSON does not matter, because each branch writes only its own local.
    while (reader.hasNext()) {
      // Returns the matched index into options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested content included, so unknown keys of any
          // shape pass. The exception is a reader set to failOnUnknown, where skipValue throws.
          reader.skipValue()
        }
        0 -> {
          // id clears no mask bit because it has no default, so bit 0 of mask0 stays set. The
          // Elvis throw turns an explicit JSON null into an error.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          application_status = nullableStringAdapter.fromJson(reader)
          // 0xFFFFFFFD has every bit set except bit 1, so the and clears only the bit for index 1
          // and leaves the rest of the mask intact.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          application_status_message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          // A JSON null here throws, while an absent key leaves the false placeholder and the
          // default bit set.
          applied = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("applied", "applied",
              reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          // A JSON null stores null and still clears the bit, so an explicit null overrides Job's
          // default rather than falling back to it.
          callAllowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          show_apply_button = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          called = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("called", "called",
              reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          company = nullableCompanyAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          exp_text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          exp_text_html = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          interview_address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          interview_address_lat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          interview_address_lng = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
          interview_message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        15 -> {
          job_description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF7FFF.toInt()
        }
        16 -> {
          job_address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFEFFFF.toInt()
        }
        17 -> {
          job_shift = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFDFFFF.toInt()
        }
        18 -> {
          job_title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFBFFFF.toInt()
        }
        19 -> {
          job_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFF7FFFF.toInt()
        }
        20 -> {
          no_of_openings = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFEFFFFF.toInt()
        }
        21 -> {
          posted_on = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFDFFFFF.toInt()
        }
        22 -> {
          short_job_address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFBFFFFF.toInt()
        }
        23 -> {
          recruiter = nullableRecruiterAdapter.fromJson(reader)
          mask0 = mask0 and 0xFF7FFFFF.toInt()
        }
        24 -> {
          distance = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFEFFFFFF.toInt()
        }
        25 -> {
          salary = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFDFFFFFF.toInt()
        }
        26 -> {
          salary_srp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFBFFFFFF.toInt()
        }
        27 -> {
          salary_html = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xF7FFFFFF.toInt()
        }
        28 -> {
          // An absent key leaves the bit set so Job's default applies, while an explicit null or
          // empty array is passed through as read.
          jobSkills = nullableListOfJDSkillAdapter.fromJson(reader)
          mask0 = mask0 and 0xEFFFFFFF.toInt()
        }
        29 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xDFFFFFFF.toInt()
        }
        30 -> {
          walkin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xBFFFFFFF.toInt()
        }
        31 -> {
          job_applied = nullableBooleanAdapter.fromJson(reader)
          // Index 31 is the sign bit. 0x7FFFFFFF already fits in Int, so unlike the masks above it
          // needs no toInt() conversion.
          mask0 = mask0 and 0x7FFFFFFF
        }
        32 -> {
          screening_enabled = nullableBooleanAdapter.fromJson(reader)
          // Index 32 starts mask1 at bit 0; index 63 ends it at the sign bit.
          mask1 = mask1 and 0xFFFFFFFE.toInt()
        }
        33 -> {
          show_questionnaire = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFFD.toInt()
        }
        34 -> {
          show_screening_questionnaire = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFFB.toInt()
        }
        35 -> {
          requirements = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFF7.toInt()
        }
        36 -> {
          shareMessage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFEF.toInt()
        }
        37 -> {
          job_type_srp = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFDF.toInt()
        }
        38 -> {
          eligibility_question = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFFBF.toInt()
        }
        39 -> {
          isExpired = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFF7F.toInt()
        }
        40 -> {
          isVerified = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFEFF.toInt()
        }
        41 -> {
          is_profile_matched = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFDFF.toInt()
        }
        42 -> {
          isNew = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFFBFF.toInt()
        }
        43 -> {
          is_wfh = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFF7FF.toInt()
        }
        44 -> {
          is_part_time = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFEFFF.toInt()
        }
        45 -> {
          is_full_time = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFDFFF.toInt()
        }
        46 -> {
          is_part_time_and_full_time = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFFBFFF.toInt()
        }
        47 -> {
          isContract = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFF7FFF.toInt()
        }
        48 -> {
          openings = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFEFFFF.toInt()
        }
        49 -> {
          jobHighlights = nullableJobHighlightsAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFDFFFF.toInt()
        }
        50 -> {
          info = nullableInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFFBFFFF.toInt()
        }
        51 -> {
          showReport = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFF7FFFF.toInt()
        }
        52 -> {
          locality = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFEFFFFF.toInt()
        }
        53 -> {
          srpTupleMessage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFDFFFFF.toInt()
        }
        54 -> {
          full_audio = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFFBFFFFF.toInt()
        }
        55 -> {
          short_audio = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xFF7FFFFF.toInt()
        }
        56 -> {
          high_demand = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFEFFFFFF.toInt()
        }
        57 -> {
          active_hr = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFDFFFFFF.toInt()
        }
        58 -> {
          isSeen = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xFBFFFFFF.toInt()
        }
        59 -> {
          show_mobility = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xF7FFFFFF.toInt()
        }
        60 -> {
          mobility = nullableMobilityOptionsAdapter.fromJson(reader)
          mask1 = mask1 and 0xEFFFFFFF.toInt()
        }
        61 -> {
          is_per_packet_based = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xDFFFFFFF.toInt()
        }
        62 -> {
          is_target_based = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xBFFFFFFF.toInt()
        }
        63 -> {
          // isPlaying may be absent but not null, like applied and called.
          isPlaying = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPlaying",
              "isPlaying", reader)
          mask1 = mask1 and 0x7FFFFFFF
        }
        64 -> {
          okCallCount = nullableLongAdapter.fromJson(reader)
          // Index 64 starts mask2; only its low ten bits, for indices 64 to 73, are ever cleared.
          mask2 = mask2 and 0xFFFFFFFE.toInt()
        }
        65 -> {
          greatCallCount = nullableLongAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFFFD.toInt()
        }
        66 -> {
          is_reported = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFFFB.toInt()
        }
        67 -> {
          // Moshi's Int adapter reads through nextInt, which throws for a fractional or
          // out-of-range number rather than truncating it.
          categoryId = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFFF7.toInt()
        }
        68 -> {
          roleCategory = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFFEF.toInt()
        }
        69 -> {
          // The JSON key "score" fills the local score, which is passed to Job as feedScore.
          score = nullableFloatAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFFDF.toInt()
        }
        70 -> {
          promoted_text = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFFBF.toInt()
        }
        71 -> {
          brand_logo = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFF7F.toInt()
        }
        72 -> {
          company_logo_variant = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFEFF.toInt()
        }
        73 -> {
          callFeedNudgeType = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xFFFFFDFF.toInt()
        }
      }
    }
    // Consumes the closing brace before a constructor is chosen, so the reader is past this object
    // on both paths.
    reader.endObject()
    // Worked values when every key appears: mask0 loses bits 1 to 31 and keeps bit 0 for id,
    // giving 1. mask1 loses all 32 bits, giving 0. mask2 loses bits 0 to 9 and keeps its upper 22
    // bits, giving 0xFFFFFC00. Any absent key other than id leaves a bit set and sends the read to
    // the reflective branch, and an absent id reaches missingProperty on either path.
    if (mask0 == 1 && mask1 == 0 && mask2 == 0xFFFFFC00.toInt()) {
      // Every parameter with a default was read, so the constructor can be called directly
      @Suppress("UNCHECKED_CAST")
      return Job(
          id = id ?: throw missingProperty("id", "id", reader),
          application_status = application_status,
          applicationStatusMessage = application_status_message,
          applied = applied!!,
          callAllowed = callAllowed,
          showApplyButton = show_apply_button,
          called = called!!,
          company = company,
          createdAt = createdAt,
          expText = exp_text,
          expTextHtml = exp_text_html,
          interviewAddress = interview_address,
          interviewAddressLat = interview_address_lat,
          interviewAddressLng = interview_address_lng,
          interviewMessage = interview_message,
          jobDescription = job_description,
          jobAddress = job_address,
          jobShift = job_shift,
          jobTitle = job_title,
          jobType = job_type,
          noOfOpenings = no_of_openings,
          postedOn = posted_on,
          shortJobAddress = short_job_address,
          recruiter = recruiter,
          distance = distance,
          salary = salary,
          salarySRP = salary_srp,
          salaryHtml = salary_html,
          jobSkills = jobSkills,
          updatedAt = updatedAt,
          walkin = walkin,
          isJobApplied = job_applied,
          screeningEnabled = screening_enabled,
          showQuestionnaire = show_questionnaire,
          showScreeningQuestionnaire = show_screening_questionnaire,
          requirements = requirements,
          shareMessage = shareMessage,
          jobTypeSrp = job_type_srp,
          eligibilityQuestion = eligibility_question,
          isExpired = isExpired,
          isVerified = isVerified,
          isMatched = is_profile_matched,
          isNew = isNew,
          isWfh = is_wfh,
          isPartTime = is_part_time,
          isFullTime = is_full_time,
          isPartTimeAndFullTime = is_part_time_and_full_time,
          isContract = isContract,
          openings = openings,
          jobHighlights = jobHighlights,
          info = info,
          showReport = showReport,
          locality = locality,
          srpTupleMessage = srpTupleMessage,
          fullAudio = full_audio,
          shortAudio = short_audio,
          highDemand = high_demand,
          activeHr = active_hr,
          isSeen = isSeen,
          showMobility = show_mobility,
          mobility = mobility,
          isPerPacketBased = is_per_packet_based,
          is_target_based = is_target_based,
          isPlaying = isPlaying!!,
          okCallCount = okCallCount,
          greatCallCount = greatCallCount,
          isReported = is_reported,
          categoryId = categoryId,
          roleCategory = roleCategory,
          feedScore = score,
          promotedText = promoted_text,
          brandLogo = brand_logo,
          companyLogoVariant = company_logo_variant,
          callFeedNudgeType = callFeedNudgeType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. This path incurs the cost of
      // allocating arrays and boxing our primitive types, so we prefer the non-reflective
      // constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // The lookup runs at most once per successful store; later reads reuse constructorRef.
      if (localConstructor == null) {
        // The list must match Job's primary constructor in order and type, then one int per 32
        // parameters (three for these 74), then the DefaultConstructorMarker. A mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException. The non-null Booleans applied,
        // called and isPlaying use the primitive type, and the other Booleans use the boxed type.
        localConstructor = Job::class.java.getDeclaredConstructor(
        String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Company::class.java, String::class.java, 
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java,
          Recruiter::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,Boolean::class.javaObjectType,Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          JobHighlights::class.java, Info::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java,String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,MobilityOptions::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Long::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Float::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        // Stored only after a successful lookup, so a failed lookup is tried again on the next
        // read.
        this.constructorRef = localConstructor
      }
      // Arguments follow the order of the lookup above. For each parameter whose mask bit is still
      // set, the constructor ignores the passed value and uses Job's default, so placeholders such
      // as null or false do not reach the object. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          application_status,
          application_status_message,
          applied,
          callAllowed,
          show_apply_button,
          called,
          company,
          createdAt,
          exp_text,
          exp_text_html,
          interview_address,
          interview_address_lat,
          interview_address_lng,
          interview_message,
          job_description,
          job_address,
          job_shift,
          job_title,
          job_type,
          no_of_openings,
          posted_on,
          short_job_address,
          recruiter,
          distance,
          salary,
          salary_srp,
          salary_html,
          jobSkills,
          updatedAt,
          walkin,
          job_applied,
          screening_enabled,
          show_questionnaire,
          show_screening_questionnaire,
          requirements,
          shareMessage,
          job_type_srp,
          eligibility_question,
          isExpired,
          isVerified,
          is_profile_matched,
          isNew,
          is_wfh,
          is_part_time,
          is_full_time,
          is_part_time_and_full_time,
          isContract,
          openings,
          jobHighlights,
          info,
          showReport,
          locality,
          srpTupleMessage,
          full_audio,
          short_audio,
          high_demand,
          active_hr,
          isSeen,
          show_mobility,
          mobility,
          is_per_packet_based,
          is_target_based,
          isPlaying,
          okCallCount,
          greatCallCount,
          is_reported,
          categoryId,
          roleCategory,
          score,
          promoted_text,
          brand_logo,
          company_logo_variant,
          callFeedNudgeType,
          mask0,
          mask1,
          mask2,
          null
      )
    }
  }

  /**
   * Writes all 74 keys in the same spelling and order that fromJson reads, so the output can be
   * read back by it. For nullable properties, name is followed by a null value, and whether the
   * key then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Job?) {
    // Null is rejected before beginObject, so nothing reaches the writer for a null Job.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    val value_ = value
    writer.beginObject()
    // Each name call must be followed by exactly one value, which the delegate adapter writes;
    // dropping a value would leave the writer holding a dangling name.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("application_status")
    nullableStringAdapter.toJson(writer, value_.application_status)
    writer.name("application_status_message")
    nullableStringAdapter.toJson(writer, value_.applicationStatusMessage)
    writer.name("applied")
    booleanAdapter.toJson(writer, value_.applied)
    writer.name("call_allowed")
    nullableBooleanAdapter.toJson(writer, value_.callAllowed)
    writer.name("show_apply_button")
    nullableBooleanAdapter.toJson(writer, value_.showApplyButton)
    writer.name("called")
    booleanAdapter.toJson(writer, value_.called)
    writer.name("company")
    nullableCompanyAdapter.toJson(writer, value_.company)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("exp_text")
    nullableStringAdapter.toJson(writer, value_.expText)
    writer.name("exp_text_html")
    nullableStringAdapter.toJson(writer, value_.expTextHtml)
    writer.name("interview_address")
    nullableStringAdapter.toJson(writer, value_.interviewAddress)
    writer.name("interview_address_lat")
    nullableStringAdapter.toJson(writer, value_.interviewAddressLat)
    writer.name("interview_address_lng")
    nullableStringAdapter.toJson(writer, value_.interviewAddressLng)
    writer.name("interview_message")
    nullableStringAdapter.toJson(writer, value_.interviewMessage)
    writer.name("job_description")
    nullableStringAdapter.toJson(writer, value_.jobDescription)
    writer.name("job_address")
    nullableStringAdapter.toJson(writer, value_.jobAddress)
    writer.name("job_shift")
    nullableStringAdapter.toJson(writer, value_.jobShift)
    writer.name("job_title")
    nullableStringAdapter.toJson(writer, value_.jobTitle)
    writer.name("job_type")
    nullableStringAdapter.toJson(writer, value_.jobType)
    writer.name("no_of_openings")
    nullableStringAdapter.toJson(writer, value_.noOfOpenings)
    writer.name("posted_on")
    nullableStringAdapter.toJson(writer, value_.postedOn)
    writer.name("short_job_address")
    nullableStringAdapter.toJson(writer, value_.shortJobAddress)
    writer.name("recruiter")
    nullableRecruiterAdapter.toJson(writer, value_.recruiter)
    writer.name("distance")
    nullableStringAdapter.toJson(writer, value_.distance)
    writer.name("salary")
    nullableStringAdapter.toJson(writer, value_.salary)
    writer.name("salary_srp")
    nullableStringAdapter.toJson(writer, value_.salarySRP)
    writer.name("salary_html")
    nullableStringAdapter.toJson(writer, value_.salaryHtml)
    writer.name("v2_job_skills")
    // jobSkills goes out under "v2_job_skills", the key fromJson reads at index 28.
    nullableListOfJDSkillAdapter.toJson(writer, value_.jobSkills)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("is_walkin")
    nullableBooleanAdapter.toJson(writer, value_.walkin)
    writer.name("is_job_applied")
    nullableBooleanAdapter.toJson(writer, value_.isJobApplied)
    writer.name("screening_enabled")
    nullableBooleanAdapter.toJson(writer, value_.screeningEnabled)
    writer.name("show_questionnaire")
    nullableBooleanAdapter.toJson(writer, value_.showQuestionnaire)
    writer.name("show_screening_questionnaire")
    nullableBooleanAdapter.toJson(writer, value_.showScreeningQuestionnaire)
    writer.name("requirements")
    nullableStringAdapter.toJson(writer, value_.requirements)
    writer.name("share_message")
    nullableStringAdapter.toJson(writer, value_.shareMessage)
    writer.name("job_type_srp")
    nullableStringAdapter.toJson(writer, value_.jobTypeSrp)
    writer.name("eligibility_question")
    nullableStringAdapter.toJson(writer, value_.eligibilityQuestion)
    writer.name("is_expired")
    nullableBooleanAdapter.toJson(writer, value_.isExpired)
    writer.name("is_verified_job")
    nullableBooleanAdapter.toJson(writer, value_.isVerified)
    writer.name("is_profile_matched")
    nullableBooleanAdapter.toJson(writer, value_.isMatched)
    writer.name("is_new_job")
    nullableBooleanAdapter.toJson(writer, value_.isNew)
    writer.name("is_wfh")
    nullableBooleanAdapter.toJson(writer, value_.isWfh)
    writer.name("is_part_time")
    nullableBooleanAdapter.toJson(writer, value_.isPartTime)
    writer.name("is_full_time")
    nullableBooleanAdapter.toJson(writer, value_.isFullTime)
    writer.name("is_part_time_and_full_time")
    nullableBooleanAdapter.toJson(writer, value_.isPartTimeAndFullTime)
    writer.name("is_contract")
    nullableBooleanAdapter.toJson(writer, value_.isContract)
    writer.name("openings")
    nullableStringAdapter.toJson(writer, value_.openings)
    writer.name("job_highlights")
    nullableJobHighlightsAdapter.toJson(writer, value_.jobHighlights)
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.name("show_report")
    nullableBooleanAdapter.toJson(writer, value_.showReport)
    writer.name("locality")
    nullableStringAdapter.toJson(writer, value_.locality)
    writer.name("srp_tuple_message")
    nullableStringAdapter.toJson(writer, value_.srpTupleMessage)
    writer.name("full_audio")
    nullableStringAdapter.toJson(writer, value_.fullAudio)
    writer.name("short_audio")
    nullableStringAdapter.toJson(writer, value_.shortAudio)
    writer.name("high_demand")
    nullableBooleanAdapter.toJson(writer, value_.highDemand)
    writer.name("active_hr")
    nullableBooleanAdapter.toJson(writer, value_.activeHr)
    writer.name("isSeen")
    nullableBooleanAdapter.toJson(writer, value_.isSeen)
    writer.name("show_mobility")
    nullableBooleanAdapter.toJson(writer, value_.showMobility)
    writer.name("mobility")
    nullableMobilityOptionsAdapter.toJson(writer, value_.mobility)
    writer.name("is_per_packet_based")
    nullableBooleanAdapter.toJson(writer, value_.isPerPacketBased)
    writer.name("is_target_based")
    nullableBooleanAdapter.toJson(writer, value_.is_target_based)
    writer.name("isPlaying")
    // Written through the non-null adapter, so isPlaying is always a true or false literal, never
    // null.
    booleanAdapter.toJson(writer, value_.isPlaying)
    writer.name("ok_call_count")
    nullableLongAdapter.toJson(writer, value_.okCallCount)
    writer.name("great_call_count")
    nullableLongAdapter.toJson(writer, value_.greatCallCount)
    writer.name("is_reported")
    nullableBooleanAdapter.toJson(writer, value_.isReported)
    writer.name("category_id")
    nullableIntAdapter.toJson(writer, value_.categoryId)
    writer.name("role_category")
    nullableStringAdapter.toJson(writer, value_.roleCategory)
    writer.name("score")
    // feedScore goes out under "score", the key fromJson reads at index 69.
    nullableFloatAdapter.toJson(writer, value_.feedScore)
    writer.name("promoted_text")
    nullableStringAdapter.toJson(writer, value_.promotedText)
    writer.name("brand_logo")
    nullableStringAdapter.toJson(writer, value_.brandLogo)
    writer.name("company_logo_variant")
    nullableBooleanAdapter.toJson(writer, value_.companyLogoVariant)
    writer.name("callFeedNudgeType")
    nullableStringAdapter.toJson(writer, value_.callFeedNudgeType)
    // Closes the object begun above; the writer throws here if a name was left without its value.
    writer.endObject()
  }
}
