/*
 * Reads and writes TaskData as a JSON object with task_list and task_text keys, handing each value
 * to a Moshi adapter looked up once when the adapter is built. While reading, a bit mask records
 * which keys appeared. That mask decides between the plain constructor and the Kotlin defaults
 * constructor.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TaskDataJsonAdapter(moshi: Moshi) : JsonAdapter<TaskData>(){

    private val options: JsonReader.Options = JsonReader.Options.of("task_list",
        "task_text")

    private val nullableListOfTaskAdapter: JsonAdapter<List<Task>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Task::class.java), emptySet(), "taskList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "taskText")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TaskData").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskData {
        var taskList: List<Task>? = null
        var taskText: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, which is then
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    taskList = nullableListOfTaskAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so an explicit null
                    // counts as supplied.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    taskText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc; with only task_text present the mask is 0xfffffffd,
        // and its set bit 0 tells the defaults constructor to use the taskList default.
        return if (mask0 == 0xfffffffc.toInt()) {
            TaskData(taskList, taskText)
        } else {
            val localConstructor = this.constructorRef ?:
            TaskData::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(taskList,
                taskText,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaskData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task_list")
        // A null list is written as JSON null, which the writer drops along with its name unless
        // it serializes nulls.
        nullableListOfTaskAdapter.toJson(writer, value_.taskList)
        writer.name("task_text")
        nullableStringAdapter.toJson(writer, value_.taskText)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<TaskData>? = null
}
