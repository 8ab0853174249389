/*
 * Checks that ImpressionLogger writes each impression as one JSON file in its directory, calls
 * onOverflow once the file count reaches maxFiles, and writes nothing while logging is off. Its
 * settings are global, so each test sets its own directory.
 */
package app.impression

import app.requestbody.ImpressionBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ImpressionLoggerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Puts back the global settings that tests change, so that later tests see these values.
     */
    @After
    fun restore() {
        ImpressionLogger.loggingEnabled = true
        ImpressionLogger.maxFiles = 15
        ImpressionLogger.onOverflow = null
    }

    @Test
    fun writesOneJobFileUnderTheFieldNamesTheWorkerReadsAndCallsBackAtTheLimit() {
        val dir = folder.newFolder("impressions")
        ImpressionLogger.impressionDir = dir
        ImpressionLogger.maxFiles = 2
        var overflows = 0
        ImpressionLogger.onOverflow = { overflows++ }

        ImpressionLogger.logImpression(
            ImpressionBody(job_id = "j1", position = 3, typed_search_query = "driv", srp_score = 0.5f, paid_job = true)
        )
        assertEquals(0, overflows)
        val json = JSONObject(dir.listFiles()!!.single().readText())
        assertEquals("job", json.getString("impressionType"))
        assertEquals("j1", json.getString("job_id"))
        assertEquals(3, json.getInt("position"))
        // The body's typed_search_query is stored as typed_search_term, an unset top_match as
        // false, and no search_term key is written.
        assertEquals("driv", json.getString("typed_search_term"))
        assertEquals(0.5, json.getDouble("srp_score"), 1e-6)
        assertTrue(json.getBoolean("paid_job"))
        assertFalse(json.getBoolean("top_match"))
        assertFalse(json.has("search_term"))

        Thread.sleep(5)
        ImpressionLogger.logImpression(ImpressionBody(job_id = "j2", position = 4))
        // The second file reaches the limit of two: both files stay and onOverflow runs once.
        assertEquals(2, dir.listFiles()!!.size)
        assertEquals(1, overflows)
    }

    @Test
    fun writesNothingWhenLoggingIsOff() {
        val dir = folder.newFolder("off")
        ImpressionLogger.impressionDir = dir
        ImpressionLogger.loggingEnabled = false

        ImpressionLogger.logImpression(ImpressionBody(job_id = "j1"))
        assertEquals(0, dir.listFiles()!!.size)
    }
}
