/*
 * Reads and writes DashboardUiModel.TaskModel as JSON with the keys tasks, scroller and viewAll.
 * fromJson builds the model from the task data alone, then sets scroller and viewAll as mutable
 * properties. It sets them only for keys that were present, so missing keys leave the values the
 * constructor gave. Unknown keys are skipped, and toJson writes all three keys.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils

class DashboardUiModel_TaskModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardUiModel.TaskModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tasks", "scroller", "viewAll")

    /**
     * The name taskData is used only in Moshi error messages; the JSON key read and written is
     * tasks.
     */
    private val nullableTaskDataAdapter: JsonAdapter<TaskData?> =
        moshi.adapter(TaskData::class.java, emptySet(), "taskData")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "scroller")

    override fun fromJson(reader: JsonReader): DashboardUiModel.TaskModel {
        reader.beginObject()
        var taskData: TaskData? = null
        // Nullable so that an absent key can be told apart from a false value.
        var scroller: Boolean? = null
        var viewAll: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> taskData = nullableTaskDataAdapter.fromJson(reader)
                // An explicit JSON null for scroller or viewAll throws, instead of leaving the
                // property unchanged.
                1 -> scroller = booleanAdapter.fromJson(reader)
                    ?: throw TypeUtils.unexpectedNull("scroller", "scroller", reader)
                2 -> viewAll = booleanAdapter.fromJson(reader)
                    ?: throw TypeUtils.unexpectedNull("viewAll", "viewAll", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DashboardUiModel.TaskModel(taskData).also {
            scroller?.let { value -> it.scroller = value }
            viewAll?.let { value -> it.viewAll = value }
        }
    }

    override fun toJson(writer: JsonWriter, value: DashboardUiModel.TaskModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tasks")
        nullableTaskDataAdapter.toJson(writer, value.taskData)
        writer.name("scroller")
        booleanAdapter.toJson(writer, value.scroller)
        writer.name("viewAll")
        booleanAdapter.toJson(writer, value.viewAll)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DashboardUiModel.TaskModel)"
}
