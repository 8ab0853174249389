package com.lanletra.jobs.workers

import com.lanletra.jobs.AppHost
import eventlog.EventFileStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own event log: what a visit logs is stored, batched and uploaded by its worker. */
@RunWith(RobolectricTestRunner::class)
class EventUploadTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    private fun uploaded(name: String) = host.server.events.events().filter { it["event_name"] == name }

    private fun visits(count: Int) {
        repeat(count) { host.launch() }
        host.settle(10)
    }

    private fun waiting() = EventFileStore.eventLogDir.listFiles()?.size ?: 0

    @Test
    fun theScreensOfTheVisitsReachTheServer() {
        host.signedIn()
        // The user opens the app three times: the visits fill a batch, and the worker sends it.
        visits(3)
        val screens = uploaded("screen_view").map { (it["params"] as Map<*, *>)["screen_name"] }
        assertTrue(screens.toString(), "Dashboard" in screens && "Splash" in screens)
        assertTrue(waiting() < 15)
    }

    @Test
    fun theInstallReferrerReachesTheServerWithItsCampaign() {
        host.installReferrer("utm_source=google&utm_medium=cpc&utm_campaign=drivers%20pune")
        host.signedIn()
        visits(3)
        val referrer = uploaded("APP_INSTALL_REFERRER").single()["params"] as Map<*, *>
        assertEquals("google", referrer["utm_source"])
        assertEquals("cpc", referrer["utm_medium"])
        assertEquals("drivers pune", referrer["utm_campaign"])
    }

    @Test
    fun aRefusedUploadStaysQueuedForTheNextRun() {
        host.server.events.refuseUploads = true
        host.signedIn()
        visits(3)
        assertTrue(host.server.events.events().isEmpty())
        val queued = waiting()
        assertTrue(queued >= 15)

        host.server.events.refuseUploads = false
        visits(1)
        assertTrue(host.server.events.events().size >= queued)
        // The refused visits' events went with the next run.
        assertTrue(uploaded("screen_view").count { (it["params"] as Map<*, *>)["screen_name"] == "Splash" } >= 2)
    }
}
