/*
 * Tests the contact sync sheet, opened either from the share icon of a job of the day or from a
 * referral banner on the home screen. Helpers walk the shown view tree to find text, the refresh
 * layout and open dialog fragments. Permission answers go through host.answerPermissions. The
 * tests then check what the sheet lists, what the server's referral store received, and the last
 * intent that left the app, held in host.outside.
 */
package contactsync

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import session.saveUserDetails

@RunWith(RobolectricTestRunner::class)
class ContactSyncTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Collects dialog fragments only down to grandchildren of the activity's fragments; a sheet
     * nested any deeper would not be found.
     */
    private fun sheets(): List<DialogFragment> = (host.current as FragmentActivity).supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
        .filterIsInstance<DialogFragment>()

    /**
     * single() throws when no sheet is open or when more than one is.
     */
    private fun sheet(): ContactSyncBottomSheet = sheets().filterIsInstance<ContactSyncBottomSheet>().single()

    /**
     * Collects texts depth-first in child order and skips a hidden view's whole subtree; a shown
     * group holding a hidden label and a shown "A" yields ["A"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A signed-in user in the contacts-sync flow B, whose device holds two contacts, taps share on
     * the home screen's job of the day: the contact sync sheet opens. Returns the user id.
     */
    private fun openSheetFromJobShare(): Int {
        val userId = host.signedIn()
        val jobId = host.server.jobs.add(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tasty Inn")))
        host.server.addDashboardTask(userId, mapOf("task_id" to "7", "type" to "job_of_the_day", "task_type" to "job_of_the_day",
            "cta" to "See the job", "data" to host.server.jobs.get(jobId)))
        // Stores the FlowB variant for the user before launch, so the share icon leads to the
        // contact sync sheet these tests expect.
        saveUserDetails(host.app, User(userId = userId, contactSyncFlowAB = "FlowB"))
        // The second number is held with a space, so the asserts can check how the sheet and the
        // upload write it.
        host.holdContacts("Ravi Kumar" to "98765 43211", "Meena" to "9123456789")
        launchHome()
        // The !! fails the test here when the home screen shows no job of the day card.
        findText(host.current.window.decorView, "See the job")!!.performClick()
        host.settle()
        host.current.findViewById<View>(R.id.share_jd).performClick()
        host.settle()
        return userId
    }

    /** From the start to the home screen, pulled to load the server's dashboard afresh. */
    private fun launchHome() {
        host.launch()
        // SwipeRefreshLayout does not expose its listener, so the private field is read by
        // reflection and called as a user's pull would call it; the home screen then loads the
        // dashboard again.
        val refresh = firstRefreshLayout(host.current.window.decorView)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
    }

    /**
     * Depth-first search for the first refresh layout that is shown; hidden ones and their
     * children are passed over.
     */
    private fun firstRefreshLayout(view: View): SwipeRefreshLayout? {
        if (view is SwipeRefreshLayout && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstRefreshLayout(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Matches the whole text exactly and only on shown views, so a hidden label or a partial match
     * gives null.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun allowingContactsFromTheSheetListsThemAndSendsThemToTheServer() {
        val userId = openSheetFromJobShare()
        val sheet = sheet()
        // All of the sheet's texts are passed as the failure message so that a miss shows what the
        // sheet held.
        assertTrue(texts(sheet.binding.root).toString(), texts(sheet.binding.root).contains("Share this job with your friend to help them get hired"))

        sheet.binding.chipAllow.performClick()
        host.answerPermissions(allow = true)
        host.settle()

        val shown = texts(sheet.binding.rvContact)
        // The contacts appear in the reverse of the order they were held in, and "98765 43211" is
        // shown as "9876543211".
        assertEquals(listOf("Meena", "9123456789", "Ravi Kumar", "9876543211"), shown)
        val synced = host.server.referral.contacts(userId)
        // Each uploaded contact carries its number as a list; comparing sets ignores the upload
        // order.
        assertEquals(setOf(listOf("9123456789"), listOf("9876543211")), synced.map { it["phone_number"] }.toSet())
        assertEquals(listOf("Meena"), synced.first { it["phone_number"] == listOf("9123456789") }["name"])

        // Choosing a contact shares the job on WhatsApp.
        sheet.binding.rvContact.getChildAt(0).performClick()
        host.settle()
        @Suppress("DEPRECATION")
        val send = host.outside!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", send.`package`)
    }

    @Test
    fun aRefusedPermissionKeepsTheAccessPromptSendsNothingAndThenPointsToTheSettings() {
        val userId = openSheetFromJobShare()
        val sheet = sheet()
        sheet.binding.chipAllow.performClick()
        host.answerPermissions(allow = false)
        host.settle()

        // After a refusal the access prompt stays and the contact list stays hidden.
        assertTrue(sheet.binding.clAccess.isShown)
        assertTrue(!sheet.binding.clContacts.isShown)
        assertEquals(emptyList<Any>(), host.server.referral.contacts(userId))

        // Asked once already, a second tap explains why and leads to the app's settings.
        sheet.binding.chipAllow.performClick()
        host.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.app.getString(R.string.contact_permission_rationale),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        // The dialog's positive button sends the user to the app's details page in the system
        // settings, and still nothing reaches the server.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.outside?.action)
        assertEquals(emptyList<Any>(), host.server.referral.contacts(userId))
    }

    @Test
    fun theReferralBannersInviteGoesToAChosenContactAndDoesTheTask() {
        val userId = host.signedIn()
        host.server.referral.inviteTask(userId, mapOf("task_id" to "r1", "type" to "referral", "header" to "Invite your friends", "cta" to "Invite now"), 1)
        saveUserDetails(host.app, User(userId = userId, contactSyncFlowAB = "FlowB"))
        host.holdContacts("Meena" to "9123456789")
        // The permission is granted up front, so the sheet lists the contacts without asking.
        host.grant(android.Manifest.permission.READ_CONTACTS)
        launchHome()

        findText(host.current.window.decorView, "Invite now")!!.performClick()
        host.settle()
        val sheet = sheet()
        assertTrue(texts(sheet.binding.root).contains("Invite your friends now and collect the Job Hero badge"))
        sheet.binding.rvContact.getChildAt(0).performClick()
        host.settle()

        val send = host.outside!!
        assertEquals(Intent.ACTION_SEND to "com.whatsapp", send.action to send.`package`)
        // The server's record of sent invites must hold exactly the text that left the app.
        assertEquals(host.server.referral.invitesSent(userId), listOf(send.getStringExtra(Intent.EXTRA_TEXT)))
        // The task is done: the home screen shows the banner no more.
        assertEquals(null, findText(host.current.window.decorView, "Invite now"))
    }
}
