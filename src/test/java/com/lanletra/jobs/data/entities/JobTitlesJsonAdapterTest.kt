/*
 * Checks the Moshi adapter for JobTitles: a body with all four fields maps in order to the
 * constructor, and a body without category_name throws JsonDataException naming that field.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JobTitlesJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(JobTitles::class.java)

    @Test
    fun readsACompleteBodyAndRefusesOneThatLacksARequiredField() {
        val full = """{"title":"Driver","title_id":4,"category_id":2,"category_name":"Transport"}"""
        assertEquals(JobTitles("Driver", 4, 2, "Transport"), adapter.fromJson(full))

        val missing = """{"title":"Driver","title_id":4,"category_id":2}"""
        // fromJson throws here instead of returning a JobTitles with a null name.
        val error = assertThrows(JsonDataException::class.java) { adapter.fromJson(missing) }
        assertTrue(error.message!!.contains("category_name"))
    }
}
