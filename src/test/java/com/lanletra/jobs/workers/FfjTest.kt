/*
 * Tests the FFJ flow against the test host's server, with each test building its own host and
 * server in the field initializer and stopping it after. A launch of a signed-in user fetches
 * eligibility and the bucket into the shared AppPreferences. FFJActionWorker requests queued on
 * the app's WorkManager carry card actions to the server. FFJTimeWorker counts a given time down
 * in preferences. Each test signs the user in before launching, because the launch is what reads
 * the server's state, and calls host.settle so that queued work can run before the asserts.
 */
package com.lanletra.jobs.workers

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * FFJ: the dashboard brings an eligible user's bucket of matched jobs in, each card's action
 * reaches the server through FFJActionWorker, and FFJTimeWorker reports the bucket's time running
 * out.
 */
@RunWith(RobolectricTestRunner::class)
class FfjTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Adds a job under a fixed company to the server's store and returns the id it gets; the test
     * later turns that id into an Int for the worker's input.
     */
    private fun job(title: String) = host.server.jobs.add(mapOf("job_title" to title, "company" to mapOf("name" to "Acme")))

    @Test
    fun anEligibleUsersBucketComesInAndTheCardActionsReachTheServer() {
        val first = job("Driver")
        val second = job("Delivery boy")
        val userId = host.signedIn()
        // Eligibility must be set before the launch, since the launch's fetch is what stores the
        // flag and the bucket.
        host.server.ffj.setEligible(userId, true)
        host.launch()

        val prefs = AppPreferences.getPreferences()
        assertTrue(prefs.getBoolean("is_ffj_eligible", false))
        // The bucket id is the user id joined to the whole days since the epoch, for example
        // 1,700,000,000,000 ms / 86,400,000 gives 19675.
        assertEquals("$userId-${System.currentTimeMillis() / 86_400_000L}", prefs.getString("current_bucket_id", null))
        assertTrue(prefs.getLong("lastFFJFetchInMs", 0L) > 0L)

        // The user hides both cards, as FFJFragment.onJobAction enqueues them.
        val work = WorkManager.getInstance(host.app)
        // The index gives each card's position: 0 for the first job and 1 for the second.
        listOf(first, second).forEachIndexed { position, jobId ->
            val request = OneTimeWorkRequestBuilder<FFJActionWorker>().setInputData(
                workDataOf(
                    "com.lanletra.jobs.workers.FFJActionWorker.JOB_ID" to jobId.toInt(),
                    "com.lanletra.jobs.workers.FFJActionWorker.POSITION" to position,
                    "com.lanletra.jobs.workers.FFJActionWorker.ACTION" to "NEGATIVE",
                )
            ).addTag(FFJActionWorker::class.java.name).build()
            // Unique work is named by job id with REPLACE, so a later action for the same job
            // replaces one still pending; the two ids differ here, so both requests run.
            work.enqueueUniqueWork(jobId, androidx.work.ExistingWorkPolicy.REPLACE, request)
        }
        host.settle(10)

        val actions = host.server.ffj.actionsOf(userId)
        // A set is compared so the order of the two uploads does not matter; the server records
        // the action in lower case although the input is upper case.
        assertEquals(setOf(first to "negative", second to "negative"), actions.map { it.jobId to it.action }.toSet())
        assertTrue(work.getWorkInfosByTag(FFJActionWorker::class.java.name).get().all { it.state == WorkInfo.State.SUCCEEDED })
    }

    @Test
    fun anIneligibleUserGetsNoBucket() {
        job("Driver")
        host.signedIn()
        host.launch()
        val prefs = AppPreferences.getPreferences()
        assertFalse(prefs.getBoolean("is_ffj_eligible", true))
        assertNull(prefs.getString("lastFFJFetch", null))
        assertNull(prefs.getString("current_bucket_id", null))
    }

    @Test
    fun theTimeWorkerCountsDownAndClosesTheBucket() {
        host.signedIn()
        host.launch()
        // Set to true first so the worker's clearing of the flag can be seen at the end.
        AppPreferences.setShouldFfjOpenAgain(true)
        val request = OneTimeWorkRequestBuilder<FFJTimeWorker>().addTag(FFJTimeWorker::class.java.name)
            .setInputData(workDataOf(FFJTimeWorker.TIMER_DATA to 2L)).build()
        val work = WorkManager.getInstance(host.app)
        work.enqueue(request)
        host.settle(3)
        // Partway through, the remaining time of the 2 given must have dropped to 1 or 2 but not
        // yet to 0.
        assertTrue(AppPreferences.getFfjTimeRemaining() in 1L..2L)
        host.settle(6)

        val info = work.getWorkInfoById(request.id).get()
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(0L, AppPreferences.getFfjTimeRemaining())
        assertFalse(AppPreferences.shouldFfjOpenAgain())
    }
}
