/*
 * Reads a task-list object with the keys title, task_list and task_text into a TaskResponse, and
 * writes one back. The two string keys share one adapter; task_list goes through a list-of-Task
 * adapter, which Moshi builds for the element type. fromJson records in mask0 which keys were
 * present. It uses the plain constructor only when none is missing; otherwise it uses the cached
 * defaults constructor. toJson writes the keys in the same order as options.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [TaskResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class TaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "task_list", "task_text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Each Task element is read and written by whatever adapter Moshi supplies for Task.
     */
    private val nullableListOfTaskAdapter: JsonAdapter<List<Task>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Task::class.java), emptySet(),
        "taskList")

    @Volatile
    private var constructorRef: Constructor<TaskResponse>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TaskResponse)") }

    override fun fromJson(reader: JsonReader): TaskResponse {
        var title: String? = null
        var taskList: List<Task>? = null
        var taskText: String? = null
        // Starts with every bit set; a key that appears twice overwrites the earlier value, and
        // its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    taskList = nullableListOfTaskAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    taskText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys present the mask is 0xfffffff8. A body with only task_list clears
        // bit 1 alone, which gives 0xfffffffd, so title and taskText come from their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return TaskResponse(
                title = title,
                taskList = taskList,
                taskText = taskText
            )
        }
        // Order here is title, taskList, taskText, then the mask and the marker, the same as
        // TaskResponse's parameters; newInstance below passes them in that order.
        val localConstructor: Constructor<TaskResponse> = constructorRef ?: TaskResponse::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            title,
            taskList,
            taskText,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null list or string is written as null, or skipped with its name when the writer does
        // not serialize nulls.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("task_list")
        nullableListOfTaskAdapter.toJson(writer, value_.taskList)
        writer.name("task_text")
        nullableStringAdapter.toJson(writer, value_.taskText)
        writer.endObject()
    }
}
