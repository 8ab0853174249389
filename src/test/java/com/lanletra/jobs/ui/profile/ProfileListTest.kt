/*
 * Checks the audio-introduction rows on the profile tab and the delete sheet they open. Before
 * each test, the user's recording is uploaded straight to the host's server with a multipart POST
 * carrying the signed-in token, so the tab opens with a recording. Tests then tap rows, confirm or
 * cancel in the DeleteAudioRecordingBottomSheet, and check the server, AppPreferences and the
 * described screen. Leaving the tab and coming back reloads the profile, which is how the tests
 * see the state after a delete.
 */
package com.lanletra.jobs.ui.profile

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab's list of sections, and what its rows open. */
@RunWith(RobolectricTestRunner::class)
class ProfileListTest {
    private val host = AppHost().startServer()
    private var userId = 0

    @Before
    fun userWithAnAudioIntroduction() {
        userId = host.signedIn(name = "Asha Devi")
        // What the recording page uploaded earlier.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "intro.m4a", ByteArray(64) { it.toByte() }.toRequestBody("audio/mp4".toMediaType()))
            .addFormDataPart("duration", "12").build()
        // The token that signedIn saved in preferences; the !! fails setup if it is missing.
        val token = AppPreferences.getPreferences().getString("authorization", null)!!
        OkHttpClient().newCall(
            Request.Builder().url(host.server.baseUrl + "user/upload-intro-audio").header("authorization", token).post(body).build()
        ).execute().use { check(it.isSuccessful) }
    }

    @After
    fun stop() = host.stop()

    private fun openProfileTab() {
        host.launch()
        tap(R.id.profile)
    }

    private fun tap(id: Int) {
        host.current.findViewById<View>(id).performClick()
        host.settle()
    }

    /**
     * Looks one level down: the child fragments of each of the activity's fragments. single fails
     * unless exactly one of them is a ProfileFragment.
     */
    private fun profile(): Fragment = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.single { it is ProfileFragment }

    /**
     * Finds a sheet by tag in the ProfileFragment's child manager; returns null once the sheet is
     * dismissed.
     */
    private fun sheet(tag: String): DialogFragment? =
        profile().childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun tapInSheet(tag: String, id: Int) {
        sheet(tag)!!.requireView().findViewById<View>(id).performClick()
        host.settle()
    }

    @Test
    fun theAudioIntroductionIsDeletedFromTheProfile() {
        openProfileTab()
        val screen = host.describe()
        assertTrue(screen, screen.contains("Audio introduction") && screen.contains("Record again"))
        assertFalse(screen, screen.contains("Record your introduction"))

        // With a recording, this row opens the delete sheet.
        tap(R.id.errorText)
        tapInSheet("DeleteAudioRecordingBottomSheet", R.id.deleteAudioConfirm)

        assertNull(host.server.audio.recordingOf(userId))
        // The locally stored audio url is cleared to an empty string.
        assertEquals("", AppPreferences.getAudioUrl())
        // Back on the tab, the profile that the server gives again offers a new recording.
        tap(R.id.home)
        tap(R.id.profile)
        assertTrue(host.describe().contains("Record your introduction"))
    }

    @Test
    fun withoutARecordingTheRowOpensTheAudioIntroduction() {
        openProfileTab()
        tap(R.id.errorText)
        tapInSheet("DeleteAudioRecordingBottomSheet", R.id.deleteAudioConfirm)
        tap(R.id.home)
        tap(R.id.profile)

        // After the delete and reload, the same row area opens the recording page instead of the
        // delete sheet.
        tap(R.id.yearsField)
        assertTrue(host.describe().contains("AudioIntroductionFragment"))
    }

    @Test
    fun cancellingTheDeleteKeepsTheRecording() {
        openProfileTab()
        tap(R.id.errorText)
        tapInSheet("DeleteAudioRecordingBottomSheet", R.id.deleteAudioCancel)

        // Cancel dismisses the sheet, and the recording stays on the server and on the tab.
        assertNull(sheet("DeleteAudioRecordingBottomSheet"))
        assertNotNull(host.server.audio.recordingOf(userId))
        assertTrue(host.describe().contains("Record again"))
    }
}
