/*
 * Converts DashboardReferralData to and from a JSON object with four keys, using one Boolean
 * adapter for the three flags and a Task adapter from the given Moshi. While reading, each
 * recognised key clears a bit in a mask. If all four keys appeared, the ordinary constructor runs;
 * otherwise a default-argument constructor, found by reflection and cached in constructorRef,
 * fills the missing fields with their defaults. Unknown keys are skipped, and writing always emits
 * all four keys.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class DashboardReferralDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardReferralData>() {

    /**
     * Index order here drives the when branches in fromJson: 0 full, 1 visible, 2
     * show_referral_reactivation_banner, 3 task.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "full",
        "visible",
        "show_referral_reactivation_banner",
        "task"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "full")
    private val nullableTaskAdapter: JsonAdapter<Task?> =
        moshi.adapter(Task::class.java, emptySet(), "task")

    @Volatile
    private var constructorRef: Constructor<DashboardReferralData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DashboardReferralData)"

    override fun fromJson(reader: JsonReader): DashboardReferralData {
        // These locals start at the class defaults, but it is the mask, not these values, that
        // decides whether defaults are applied.
        var full = false
        var visible = false
        var reactivation = false
        var task: Task? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null Boolean fails through unexpectedNull, which names
                    // both the property and the JSON key, rather than falling back to false.
                    full = booleanAdapter.fromJson(reader)
                        ?: throw TypeUtils.unexpectedNull("full", "full", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    visible = booleanAdapter.fromJson(reader)
                        ?: throw TypeUtils.unexpectedNull("visible", "visible", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    reactivation = booleanAdapter.fromJson(reader)
                        ?: throw TypeUtils.unexpectedNull(
                            "referralReactivationState",
                            "show_referral_reactivation_banner",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Task is nullable, so an explicit JSON null is accepted and still clears the
                    // 8 bit.
                    task = nullableTaskAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four keys present gives -1 & ~1 & ~2 & ~4 & ~8 = -16. With only full and task
        // present, the mask is -10, so visible and referralReactivationState take their defaults.
        return if (mask == -16) {
            DashboardReferralData(full, visible, reactivation, task)
        } else {
            val ref = constructorRef
                ?: DashboardReferralData::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Task::class.java,
                    Int::class.java,
                    TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            ref.newInstance(full, visible, reactivation, task, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DashboardReferralData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full")
        booleanAdapter.toJson(writer, value.full)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.visible)
        writer.name("show_referral_reactivation_banner")
        booleanAdapter.toJson(writer, value.referralReactivationState)
        writer.name("task")
        nullableTaskAdapter.toJson(writer, value.task)
        writer.endObject()
    }
}
