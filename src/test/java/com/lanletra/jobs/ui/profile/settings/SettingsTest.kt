/*
 * Robolectric tests that drive the settings screen through an AppHost and its server. Each test
 * signs a user in on the host and opens settings by deep link. It then taps views by id and
 * settles after each click. The checks cover both the screen and the server: sessions, users,
 * deactivation reasons and the SMS flag. tap looks only in the current activity, while sheetView
 * searches the views of every fragment the host reports, which is how bottom sheets and dialogs
 * are reached.
 */
package com.lanletra.jobs.ui.profile.settings

import android.view.View
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertFalse
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import org.junit.Assert.assertEquals
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheets.DeactivateOtpSheet
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings, opened by the app's settings link: sign out, and deactivation with the OTP sent to the user's number. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Built once per test instance; JUnit 4 creates a new instance for each test, so each test
     * gets its own started host and server.
     */
    private val host = AppHost().startServer()

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun stop() = host.stop()

    private fun tap(id: Int) {
        // Looks the id up in the current activity only; views inside sheets go through sheetView
        // instead.
        host.current.findViewById<View>(id).performClick()
        // Settling after each click lets the checks that follow see what the click caused.
        host.settle()
    }

    private fun openSettings() {
        host.openLink("com.lanletra.jobs://open/settings")
        // Fails at once if the link did not land on SettingsFragment, so a later failure is not
        // mistaken for a missing row.
        assertNotNull(host.shown<SettingsFragment>())
        // The user scrolls down to the account rows (sign out, deactivate).
        host.current.findViewById<RecyclerView>(R.id.rvSettings).scrollToPosition(3)
        // Settling after the scroll lets the list bind the rows near position 3 before they are
        // looked up by id.
        host.settle()
    }

    @Test
    fun signOutEndsTheSessionAndOpensSignIn() {
        host.signedIn()
        // The token is read before sign out; it is needed afterwards to ask the server whether
        // that session still exists, and !! fails the test if signedIn stored none.
        val token = AppPreferences.getPreferences().getString("authorization", null)!!
        openSettings()

        tap(R.id.signOut)

        // The session is checked in three places: the screen shown, the stored token and the
        // server's session list.
        assertTrue(host.current is LoginActivity)
        assertNull(AppPreferences.getPreferences().getString("authorization", null))
        assertFalse(host.server.hasSession(token))
    }

    /**
     * Takes the first fragment view that contains the id; first() throws when none does, which
     * fails the test.
     */
    private fun sheetView(id: Int): View =
        host.fragments().mapNotNull { it.view?.findViewById<View>(id) }.first()

    private fun tapInSheet(id: Int) {
        sheetView(id).performClick()
        host.settle()
    }

    @Test
    fun deactivationTakesTheRightOtpOnlyAndEndsTheSession() {
        // The phone is passed so the OTP the server sent to that number can be read back below.
        val userId = host.signedIn(phone = "9876543210")
        openSettings()

        tap(R.id.deactivateAccount)
        tapInSheet(R.id.chipDeactivate)
        // Two reason boxes are ticked; the assertion at the end expects their ids to arrive as 20
        // and 22, in that order.
        tapInSheet(R.id.cbOption1)
        tapInSheet(R.id.cbOption3)
        (sheetView(R.id.editText) as EditText).setText("Moving away")
        tapInSheet(R.id.chipNext)
        assertNotNull(host.shown<DeactivateOtpSheet>())
        // The real code is read from the server rather than written into the test.
        val otp = host.server.lastOtp("9876543210")!!

        val pin = sheetView(R.id.otpView) as EditText
        // Picks a code certain to be wrong: if the real OTP is 1111 the wrong one is 2222,
        // otherwise it is 1111.
        pin.setText(if (otp == "1111") "2222" else "1111")
        host.settle()
        // A wrong code must change nothing: the user is kept, the OTP sheet stays open and the
        // token stays stored.
        assertNotNull(host.server.usersById[userId])
        assertNotNull(host.shown<DeactivateOtpSheet>())
        assertNotNull(AppPreferences.getPreferences().getString("authorization", null))

        // The same field now gets the right code; setting the text is the only step before the
        // checks, and no button is tapped.
        pin.setText(otp)
        host.settle()
        assertNull(host.server.usersById[userId])
        // single() also proves that exactly one deactivation was sent, so the wrong code sent
        // none.
        val reasons = host.server.deactivations.single()
        // Text and ids are compared as one pair so that a failure shows both; the ids go through
        // Number so that any numeric type the server map holds compares as Int.
        assertEquals("Moving away" to listOf(20, 22), reasons["reason_text"] to (reasons["reason_ids"] as List<*>).map { (it as Number).toInt() })
        assertTrue(host.current is LoginActivity)
        assertNull(AppPreferences.getPreferences().getString("authorization", null))
    }

    @Test
    fun theLanguageChosenInSettingsShowsTheAppInIt() {
        host.signedIn()
        // Opens settings without openSettings' scroll, so tvLanguage is tapped at its first
        // position.
        host.openLink("com.lanletra.jobs://open/settings")
        tap(R.id.tvLanguage)
        val group = sheetView(R.id.languageRadioGroup) as RadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "हिंदी में" }.performClick()
        host.settle()

        // Only the part before '-' is compared, so a tag with a region, such as hi-IN, also
        // passes.
        assertEquals("hi", AppPreferences.getAppLanguage().substringBefore('-'))
        // Settings is opened again so that the new screen is built in the chosen language; the
        // resource string and the visible text are both checked.
        host.openLink("com.lanletra.jobs://open/settings")
        assertEquals("सेटिंग्स", host.current.getString(R.string.settings_title))
        assertTrue(host.describe().contains("सेटिंग्स"))
    }

    @Test
    fun fiveStarsOpenTheStoreListing() {
        host.signedIn()
        // Rate us shows for a user who chose another city at registration.
        AppPreferences.setOtherCitySelected(true)
        openSettings()

        tap(R.id.tvRateUs)
        (sheetView(R.id.ratingStars) as android.widget.RatingBar).rating = 5f
        tapInSheet(R.id.submitRating)
        tapInSheet(R.id.submitHighRating)

        // If outside is null, ?. gives null and toString() gives "null", so the assertion fails
        // instead of throwing.
        assertEquals("market://details?id=com.lanletra.jobs", host.outside?.data.toString())
    }

    @Test
    fun shareSendsTheServersInviteLink() {
        val userId = host.signedIn()
        openSettings()

        tap(R.id.tvShare)
        // !! fails at once if the invite dialog did not open.
        val dialog = host.shown<app.interview.InviteDialogFragment>()!!
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()

        // The intent that leaves the app wraps the sent intent in EXTRA_INTENT, and the text is
        // read from that inner intent.
        val sent = host.outside!!.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        // The link holds the sharing user's id and SETTINGS_PAGE as utm_source.
        assertEquals("https://jobs.example/invite/$userId?utm_source=SETTINGS_PAGE", sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun aContactPickedForTheShareGetsTheInviteOnWhatsApp() {
        val userId = host.signedIn()
        // Saves a user whose contactSyncFlowAB is FlowB; for that user the share opens the contact
        // sheet first, as the steps below expect.
        session.saveUserDetails(host.app, com.lanletra.jobs.data.entities.User(userId = userId, contactSyncFlowAB = "FlowB"))
        // The host's address book holds one contact, and the READ_CONTACTS grant below lets the
        // app read it.
        host.holdContacts("Meena" to "9123456789")
        host.grant(android.Manifest.permission.READ_CONTACTS)
        openSettings()

        tap(R.id.tvShare)
        // Row 0 is Meena, the only contact held.
        host.shown<contactsync.ContactSyncBottomSheet>()!!.binding.rvContact.getChildAt(0).performClick()
        host.settle()
        val dialog = host.shown<app.interview.InviteDialogFragment>()!!
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()

        val send = host.outside!!
        assertEquals("com.whatsapp" to "919123456789@s.whatsapp.net", send.`package` to send.getStringExtra("jid"))
        assertEquals("https://jobs.example/invite/$userId?utm_source=SETTINGS_PAGE", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun theSmsSwitchGoesToTheServer() {
        val userId = host.signedIn()
        // The flag starts on, so the single tap below turns it off.
        AppPreferences.setCallNotification(true)
        host.openLink("com.lanletra.jobs://open/settings")

        tap(R.id.switchCallNotify)

        // assertEquals with false is used rather than assertFalse, so a null flag also fails the
        // test.
        assertEquals(false, host.server.usersById[userId]!!.isSmsEnabled)
    }
}
