/*
 * Checks the profile tab for a user whose job roles reached the server the way registration sends
 * them, and the CV and resume actions on that tab. Setup posts two edit-profile bodies in order:
 * first the chosen categories, then their experience. Tests then check the rendered text, the CV
 * the server builds and caches, the DownloadManager request, and resume uploads. Both good and
 * refused resume uploads go through the file picker.
 */
package com.lanletra.jobs.ui.profile

import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val host = AppHost().startServer()
    private var userId = 0

    @Before
    fun registeredUser() {
        host.server.setMetadataOptions("categories", listOf(mapOf("id" to 3, "title" to "Delivery"), mapOf("id" to 5, "title" to "Driver")))
        userId = host.signedIn(name = "Asha Devi")
        // What registration's job-role steps sent: the chosen categories, then their experience.
        edit("""{"CATEGORIES":[{"category_id":3,"timeline":0},{"category_id":5,"timeline":0}]}""")
        edit("""{"CATEGORIES_EXPERIENCE":[{"category_id":3,"timeline":24},{"category_id":5,"timeline":6}]}""")
    }

    /**
     * Posts a JSON body to the edit-profile endpoint with the saved token; check fails setup on
     * any non-success response.
     */
    private fun edit(body: String) {
        val token = AppPreferences.getPreferences().getString("authorization", null)!!
        OkHttpClient().newCall(
            Request.Builder().url(host.server.baseUrl + "user/v4/edit-profile").header("authorization", token)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.isSuccessful) }
    }

    @After
    fun stop() = host.stop()

    private fun openProfileTab() {
        host.launch()
        host.current.findViewById<View>(R.id.profile).performClick()
        host.settle()
    }

    private fun tap(id: Int) {
        host.current.findViewById<View>(id).performClick()
        host.settle()
    }

    private fun lastToast(): String = (ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)).text.toString()

    /** A file that the picker hands back, written by the host. */
    private fun document(name: String, text: String) =
        File(host.app.getExternalFilesDir(null), name).apply { writeText(text, Charsets.ISO_8859_1) }

    @Test
    fun theProfileTabShowsWhatRegistrationStored() {
        openProfileTab()
        val screen = host.describe()
        assertTrue(screen, screen.contains("ProfileFragment"))
        assertTrue(screen, screen.contains("Asha Devi"))
        assertTrue(screen, screen.contains("Delivery, Driver"))
        // The work experience section of the profile's list: each role with its years.
        assertTrue(screen, screen.contains("Delivery\n  2 years"))
        // 24 shows as "2 years" above, and 6 shows as "6 months".
        assertTrue(screen, screen.contains("Driver\n  6 months"))
    }

    @Test
    fun theServerBuildsTheCvAndItsDownloadGoesToTheSystem() {
        openProfileTab()
        tap(R.id.generateCvButton)

        assertTrue(host.describe().contains("GeneratedCVFragment"))
        // Decoded byte for byte so the PDF header and text can be searched.
        val cv = host.server.profile.cvs(userId).single().toString(Charsets.ISO_8859_1)
        assertTrue(cv.startsWith("%PDF-") && cv.contains("Asha Devi") && cv.contains("Delivery - 2 years"))
        // The app fetched it into its cache, under the last segment of its address.
        assertTrue(File(host.app.cacheDir, "AshaDevi-CV.pdf").readBytes().contentEquals(host.server.profile.cvs(userId).single()))

        tap(R.id.downloadChip)
        val downloads = shadowOf(host.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The latest queued request sits at index requestCount - 1; its uri must point under the
        // server's files/ path.
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertTrue(request.uri.toString().startsWith(host.server.baseUrl + "files/"))
    }

    @Test
    fun anUploadedResumeReachesTheServerAndOpens() {
        openProfileTab()
        tap(R.id.uploadResumeButton)
        // Real PDF bytes built from these lines, so the upload passes the app's PDF checks.
        val pdf = backend.ProfileArea.pdf(listOf("Asha Devi", "Resume"))
        val file = File(host.app.getExternalFilesDir(null), "asha-resume.pdf").apply { writeBytes(pdf) }
        host.pickFile(file)
        host.settle()

        val stored = host.server.profile.documents(userId).single()
        assertEquals("resume", stored.type)
        assertEquals("asha-resume.pdf", stored.name)
        // The server keeps the exact bytes that were picked.
        assertTrue(stored.bytes.contentEquals(pdf))
        assertTrue(host.describe().contains("asha-resume.pdf"))

        // Tapping the shown resume name opens the document viewer.
        tap(R.id.resumeName)
        assertTrue(host.describe().contains("PDFandDocFragment"))
    }

    @Test
    fun aPasswordProtectedOrBrokenPdfIsRefused() {
        openProfileTab()
        tap(R.id.uploadResumeButton)
        // A PDF header with an /Encrypt entry is refused as password protected.
        host.pickFile(document("locked.pdf", "%PDF-1.4\n1 0 obj << /Encrypt 2 0 R >> endobj\n%%EOF\n"))
        host.settle()
        assertEquals(host.app.getString(R.string.profile_resume_password_protected), lastToast())

        tap(R.id.uploadResumeButton)
        // Text with no PDF header is refused as corrupted.
        host.pickFile(document("broken.pdf", "not a pdf"))
        host.settle()
        assertEquals(host.app.getString(R.string.profile_resume_corrupted), lastToast())
        // Neither refused file was uploaded.
        assertTrue(host.server.profile.documents(userId).isEmpty())
    }
}
