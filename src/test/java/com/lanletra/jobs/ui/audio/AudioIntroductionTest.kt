package com.lanletra.jobs.ui.audio

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.v4.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AudioIntroductionTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /** The screen in front of the dashboard's navigation. */
    private fun front(): Fragment? = (host.current as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment

    private fun view(id: Int): View = host.current.findViewById(id)

    private fun tap(id: Int, seconds: Long = 20) {
        view(id).performClick()
        host.settle(seconds)
    }

    /** A signed-in user whose home screen lists the audio task opens it; returns the user id. */
    private fun openAudioTask(): Int {
        val userId = host.signedIn()
        host.server.addDashboardTask(
            userId,
            mapOf("task_id" to 1, "task_type" to "AUDIO", "header" to "Record your introduction", "cta" to "Record")
        )
        host.launch()
        tap(R.id.rowAction)
        return userId
    }

    @Test
    fun theHomeScreensAudioTaskRecordsPlaysBackAndUploadsTheIntroduction() {
        val userId = openAudioTask()
        assertTrue(front() is AudioIntroductionFragment)

        val page = record(5)
        assertTrue(view(R.id.pageThree).isShown)

        tap(R.id.playPauseButton, seconds = 1)
        assertTrue(page.mediaPlayer!!.isPlaying)

        tap(R.id.uploadChip)
        val recording = host.server.audio.recordingOf(userId)!!
        assertEquals(5, recording.durationSeconds)
        assertEquals(24 + 5 * 8000, recording.bytes.size)
        // The app keeps the address that the server gave the recording.
        assertTrue(AppPreferences.getAudioUrl()!!.startsWith(host.server.baseUrl) && AppPreferences.getAudioUrl()!!.endsWith(recording.filename))
        assertTrue(front() is HomeFragment)
    }

    /** From the audio task: records [seconds] of speech and stops, reaching the recording's playback. */
    private fun record(seconds: Int): AudioRecordingPage {
        tap(R.id.chipRecord)
        host.answerPermissions(allow = true)
        val page = front() as AudioRecordingPage
        tap(R.id.startButton, seconds = 1)
        host.speak(seconds)
        tap(R.id.stopButton)
        return page
    }

    @Test
    fun aFailedUploadShowsTheErrorAndKeepsTheRecordingUntilARetake() {
        val userId = openAudioTask()
        record(5)
        // The network goes away before the upload.
        host.server.stop()
        tap(R.id.uploadChip)

        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(view(R.id.pageThree).isShown)
        assertFalse(view(R.id.uploadingScreen).isShown)
        assertTrue(front() is AudioRecordingPage)
        assertNull(host.server.audio.recordingOf(userId))

        // A retake leaves the recording and goes back to the introduction.
        tap(R.id.retakeChip)
        assertTrue(front() is AudioIntroductionFragment)
    }
}
