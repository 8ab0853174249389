/*
 * Reads and writes JobResponsesItem as a JSON object keyed mostly in snake_case, using adapters
 * resolved once from the supplied Moshi instance. fromJson matches each key against a prebuilt
 * options table, passes the value to the adapter for its type, and records in two bit masks which
 * constructor parameters were present. When every defaulted parameter was present, it calls the
 * constructor directly. Otherwise it looks up the constructor that takes those masks, caches it,
 * and lets Kotlin fill in the defaults. toJson passes every property to its adapter in a fixed
 * order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The adapters are resolved once in the constructor and shared by every fromJson and toJson call,
 * so one instance serves any number of objects.
 */
public class JobResponsesItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobResponsesItem>() {
  /**
   * Position in this list is the index selectName returns in fromJson: 0 is int_addr_lng and 34 is
   * is_part_of_quaravik. Inserting or reordering a key shifts every later case and every later
   * mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "int_addr_lng",
      "docs_req",
      "is_walkin",
      "int_addr",
      "can_call",
      "salary_html",
      "distance",
      "int_addr_lat",
      "special_apply",
      "title",
      "apply_date",
      "exp_t",
      "job_id",
      "info",
      "c_name",
      "c_logo",
      "call_connected",
      "addr",
      "status",
      "r_name",
      "imp_txt",
      "is_expired",
      "application_type",
      "filter_id",
      "feedback_given",
      "show_report",
      "show_similar_jobs",
      "task_id",
      "is_reported",
      "cta",
      "showSimilarJobsCta",
      "nudge_status",
      "call_feedback_rating_timestamp",
      "from_reco",
      "is_part_of_quaravik"
  )

  /**
   * One adapter serves every String? property; the name passed is used only to describe the
   * lookup, so sharing it is fine.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "intAddrLng")

  /**
   * Boxed Boolean adapter, so a JSON null becomes a null property; used for every optional flag.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWalkin")

  private val nullableInfoAdapter: JsonAdapter<Info?> = moshi.adapter(Info::class.java,
      emptySet(), "info")

  /**
   * Used for the three flags that are non-null in JobResponsesItem; its results are still
   * null-checked in fromJson, which reports both the property and the JSON key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "feedbackGiven")

  /**
   * Types.newParameterizedType builds the List<String> runtime type that Moshi needs to pick an
   * element adapter for task_id.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "taskIds")

  @Volatile
  private var constructorRef: Constructor<JobResponsesItem>? = null

  /**
   * A key repeated in the JSON overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): JobResponsesItem {
    // The locals mirror the constructor parameters one to one and in options-table order, which is
    // also the order of the mask bits.
    var intAddrLng: String? = null
    var docsReq: String? = null
    var isWalkin: Boolean? = null
    var intAddr: String? = null
    var canCall: Boolean? = null
    var salaryHTML: String? = null
    var distance: String? = null
    var intAddrLat: String? = null
    var specialApply: Boolean? = null
    var title: String? = null
    var applyDate: String? = null
    var expT: String? = null
    var jobId: String? = null
    var info: Info? = null
    var cName: String? = null
    var cLogo: String? = null
    var callConnected: Boolean? = null
    var addr: String? = null
    var status: String? = null
    var rName: String? = null
    var impText: String? = null
    var isExpired: Boolean? = null
    var applicationType: String? = null
    var filterId: String? = null
    var feedbackGiven: Boolean? = null
    // Starts as false rather than null because the reflective constructor takes a primitive
    // boolean here, and newInstance cannot unbox null when show_report is absent. The set mask bit
    // still makes Kotlin replace it with the declared default.
    var showReport: Boolean? = false
    var showSimilarJobs: Boolean? = false
    var taskIds: List<String?>? = null
    var isReported: Boolean? = null
    var cta: String? = null
    var showSimilarJobsCta: Boolean? = null
    var nudgeType: String? = null
    var lastFeedBackTIme: String? = null
    var fromReco: Boolean? = null
    var isQuaravik: Boolean? = null
    // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1
    // Covers parameters 32 to 34 in bits 0 to 2; the upper bits are never cleared.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // For a known key, selectName consumes the name and returns its index. For an unknown key,
      // it returns -1 without consuming the name, which is why that branch calls skipName.
      when (reader.selectName(options)) {
        0 -> {
          intAddrLng = nullableStringAdapter.fromJson(reader)
          // Bit i of mask0 stands for parameter i: index 0 clears bit 0 (0xfffffffe), and index 9
          // clears bit 9 (0xfffffdff).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          docsReq = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isWalkin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          intAddr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          canCall = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          salaryHTML = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          distance = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          intAddrLat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          specialApply = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          applyDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          expT = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          jobId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          info = nullableInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          cName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          cLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          callConnected = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          addr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          rName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          impText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isExpired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          applicationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          filterId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        // No mask bit is cleared because feedbackGiven has no default; whether it was present is
        // checked when the object is built.
        24 -> feedbackGiven = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbackGiven",
            "feedback_given", reader)
        // Bit 25 is cleared here, which leaves bit 24 as the only bit of mask0 that no key ever
        // clears.
        25 -> {
          showReport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showReport",
              "show_report", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          showSimilarJobs = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showSimilarJobs",
              "show_similar_jobs", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          taskIds = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          isReported = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          showSimilarJobsCta = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          nudgeType = nullableStringAdapter.fromJson(reader)
          // Index 31 is the top bit, so its mask already fits in an Int and needs no toInt(); the
          // next parameter moves to mask1.
          mask0 = mask0 and 0x7fffffff
        }
        // Parameter 32 maps to bit 0 of mask1.
        32 -> {
          lastFeedBackTIme = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          fromReco = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          isQuaravik = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked check: reading all 35 keys clears bits 0 to 23 and 25 to 31 of mask0, which leaves
    // 0x01000000 (bit 24, feedbackGiven), and bits 0 to 2 of mask1, which leaves 0xfffffff8. Any
    // missing defaulted key leaves an extra set bit and selects the reflective path. The casts on
    // showReport and showSimilarJobs succeed here because their cleared bits mean both were read
    // and null-checked.
    if (mask0 == 0x01000000 && mask1 == 0xfffffff8.toInt()) {
      // Every parameter with a default was read, so the primary constructor is enough.
      return JobResponsesItem(
          intAddrLng = intAddrLng,
          docsReq = docsReq,
          isWalkin = isWalkin,
          intAddr = intAddr,
          canCall = canCall,
          salaryHTML = salaryHTML,
          distance = distance,
          intAddrLat = intAddrLat,
          specialApply = specialApply,
          title = title,
          applyDate = applyDate,
          expT = expT,
          jobId = jobId,
          info = info,
          cName = cName,
          cLogo = cLogo,
          callConnected = callConnected,
          addr = addr,
          status = status,
          rName = rName,
          impText = impText,
          isExpired = isExpired,
          applicationType = applicationType,
          filterId = filterId,
          feedbackGiven = feedbackGiven ?: throw Util.missingProperty("feedbackGiven",
              "feedback_given", reader),
          showReport = showReport as Boolean,
          showSimilarJobs = showSimilarJobs as Boolean,
          taskIds = taskIds,
          isReported = isReported,
          cta = cta,
          showSimilarJobsCta = showSimilarJobsCta,
          nudgeType = nudgeType,
          lastFeedbackTimeStamp = lastFeedBackTIme,
          fromReco = fromReco,
          isQuaravikJob = isQuaravik
      )
    } else {
      // Some parameters are missing: call the synthetic defaults constructor reflectively.
      val localConstructor: Constructor<JobResponsesItem> = this.constructorRef
          ?: JobResponsesItem::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Info::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              List::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The lookup above must match the Kotlin constructor exactly: boxed Boolean for nullable
      // flags, primitive boolean for the three non-null ones, two Int masks because there are more
      // than 32 parameters, then the marker type. Arguments follow the same order, with null in
      // the marker slot. A missing feedback_given still throws missingProperty before the call,
      // and any exception from the constructor arrives wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          intAddrLng,
          docsReq,
          isWalkin,
          intAddr,
          canCall,
          salaryHTML,
          distance,
          intAddrLat,
          specialApply,
          title,
          applyDate,
          expT,
          jobId,
          info,
          cName,
          cLogo,
          callConnected,
          addr,
          status,
          rName,
          impText,
          isExpired,
          applicationType,
          filterId,
          feedbackGiven ?: throw Util.missingProperty("feedbackGiven", "feedback_given", reader),
          showReport,
          showSimilarJobs,
          taskIds,
          isReported,
          cta,
          showSimilarJobsCta,
          nudgeType,
          lastFeedBackTIme,
          fromReco,
          isQuaravik,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Keys are written in the same order as the options table, each through the same adapter that
   * reads it back; showSimilarJobsCta is kept in camelCase on both sides.
   */
  override fun toJson(writer: JsonWriter, value_: JobResponsesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("int_addr_lng")
    nullableStringAdapter.toJson(writer, value_.intAddrLng)
    writer.name("docs_req")
    nullableStringAdapter.toJson(writer, value_.docsReq)
    writer.name("is_walkin")
    nullableBooleanAdapter.toJson(writer, value_.isWalkin)
    writer.name("int_addr")
    nullableStringAdapter.toJson(writer, value_.intAddr)
    writer.name("can_call")
    nullableBooleanAdapter.toJson(writer, value_.canCall)
    writer.name("salary_html")
    nullableStringAdapter.toJson(writer, value_.salaryHTML)
    writer.name("distance")
    nullableStringAdapter.toJson(writer, value_.distance)
    writer.name("int_addr_lat")
    nullableStringAdapter.toJson(writer, value_.intAddrLat)
    writer.name("special_apply")
    nullableBooleanAdapter.toJson(writer, value_.specialApply)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("apply_date")
    nullableStringAdapter.toJson(writer, value_.applyDate)
    writer.name("exp_t")
    nullableStringAdapter.toJson(writer, value_.expT)
    writer.name("job_id")
    nullableStringAdapter.toJson(writer, value_.jobId)
    writer.name("info")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.name("c_name")
    nullableStringAdapter.toJson(writer, value_.cName)
    writer.name("c_logo")
    nullableStringAdapter.toJson(writer, value_.cLogo)
    writer.name("call_connected")
    nullableBooleanAdapter.toJson(writer, value_.callConnected)
    writer.name("addr")
    nullableStringAdapter.toJson(writer, value_.addr)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("r_name")
    nullableStringAdapter.toJson(writer, value_.rName)
    writer.name("imp_txt")
    nullableStringAdapter.toJson(writer, value_.impText)
    writer.name("is_expired")
    nullableBooleanAdapter.toJson(writer, value_.isExpired)
    writer.name("application_type")
    nullableStringAdapter.toJson(writer, value_.applicationType)
    writer.name("filter_id")
    nullableStringAdapter.toJson(writer, value_.filterId)
    writer.name("feedback_given")
    // These three go through the non-null adapter because the properties are non-null Boolean.
    booleanAdapter.toJson(writer, value_.feedbackGiven)
    writer.name("show_report")
    booleanAdapter.toJson(writer, value_.showReport)
    writer.name("show_similar_jobs")
    booleanAdapter.toJson(writer, value_.showSimilarJobs)
    // Several keys differ from the property names: task_id holds taskIds, nudge_status holds
    // nudgeType, call_feedback_rating_timestamp holds lastFeedbackTimeStamp, and
    // is_part_of_quaravik holds isQuaravikJob. Renaming one side breaks round trips unless the other
    // follows.
    writer.name("task_id")
    nullableListOfNullableStringAdapter.toJson(writer, value_.taskIds)
    writer.name("is_reported")
    nullableBooleanAdapter.toJson(writer, value_.isReported)
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("showSimilarJobsCta")
    nullableBooleanAdapter.toJson(writer, value_.showSimilarJobsCta)
    writer.name("nudge_status")
    nullableStringAdapter.toJson(writer, value_.nudgeType)
    writer.name("call_feedback_rating_timestamp")
    nullableStringAdapter.toJson(writer, value_.lastFeedbackTimeStamp)
    writer.name("from_reco")
    nullableBooleanAdapter.toJson(writer, value_.fromReco)
    writer.name("is_part_of_quaravik")
    nullableBooleanAdapter.toJson(writer, value_.isQuaravikJob)
    writer.endObject()
  }

  /**
   * Identifies the adapter when it appears in logs or error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(JobResponsesItem)"
}
