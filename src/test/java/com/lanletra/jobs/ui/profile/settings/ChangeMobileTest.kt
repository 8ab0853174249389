/*
 * Checks how a changed phone number in the about-you sheet is verified: saving the number opens
 * the OTP sheet, and the server either refuses or sends an OTP. saveNumber runs the whole path
 * from launch to that sheet. verify types an OTP and taps Verify. The tests compare the server's
 * stored phone and the sheet's label and views for a number held by another account, a correct OTP
 * and a wrong one.
 */
package com.lanletra.jobs.ui.profile.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.bottomsheets.ModifiedMobileBottomSheet
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A changed number in the about-you editor goes through the OTP sheet: the server sends an OTP to it and takes the number once the OTP is right. */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Launches, opens the profile tab and the about-you sheet, types the number and saves; the !!
     * fails if the OTP sheet does not appear.
     */
    private fun saveNumber(number: String): ModifiedMobileBottomSheet {
        host.launch()
        host.current.findViewById<View>(R.id.profile).performClick()
        host.settle()
        host.current.findViewById<View>(R.id.editAboutButton).performClick()
        host.settle()
        val editor = host.shown<AboutUserBottomSheet>()!!
        editor.binding.phoneEditText.setText(number)
        host.settle()
        editor.binding.saveChip.performClick()
        host.settle()
        return host.shown<ModifiedMobileBottomSheet>()!!
    }

    @Test
    fun aNumberTakenByAnotherAccountGetsNoOtp() {
        // Another account already holds this number.
        host.server.signedInUser("9123456780", "Ravi")
        val userId = host.signedIn(phone = "9876543210", name = "Asha Devi")

        val sheet = saveNumber("9123456780")

        // The server refuses (the number is another account's): no OTP goes out, the sheet shows
        // its label and the account keeps its number.
        assertNull(host.server.lastOtp("9123456780"))
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<TextView>(R.id.tvLabel).visibility)
        assertEquals("9876543210", host.server.usersById[userId]!!.phone)
    }

    /**
     * Types the OTP into the sheet's field, then taps Verify, settling after each step.
     */
    private fun verify(sheet: ModifiedMobileBottomSheet, otp: String) {
        sheet.requireView().findViewById<EditText>(R.id.otpView).setText(otp)
        host.settle()
        sheet.requireView().findViewById<View>(R.id.buttonVerify).performClick()
        host.settle()
    }

    @Test
    fun aFreeNumberBecomesTheUsersWithItsOtp() {
        val userId = host.signedIn(phone = "9876543210", name = "Asha Devi")

        val sheet = saveNumber("9123456780")
        // The OTP the server issued for the new number.
        val otp = host.server.lastOtp("9123456780")!!
        // With an OTP sent and no error, the label stays hidden.
        assertEquals(View.INVISIBLE, sheet.requireView().findViewById<TextView>(R.id.tvLabel).visibility)

        verify(sheet, otp)

        assertEquals("9123456780", host.server.usersById[userId]!!.phone)
        assertNull(host.shown<ModifiedMobileBottomSheet>())
        // A correct OTP closes both the OTP sheet and the editor under it.
        assertNull(host.shown<AboutUserBottomSheet>())
    }

    @Test
    fun aWrongOtpKeepsTheOldNumber() {
        val userId = host.signedIn(phone = "9876543210", name = "Asha Devi")

        val sheet = saveNumber("9123456780")
        // Maps each digit 9 to 0 and every other digit to 9, so each position differs from the
        // real OTP, e.g. 1239 becomes 9990.
        val wrong = host.server.lastOtp("9123456780")!!.map { if (it == '9') '0' else '9' }.joinToString("")
        verify(sheet, wrong)

        // The server's word shows on the sheet, which stays for another try.
        val label = sheet.requireView().findViewById<TextView>(R.id.tvLabel)
        assertEquals(View.VISIBLE, label.visibility)
        assertTrue(label.text.toString(), label.text.isNotEmpty())
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.otpView).visibility)
        assertEquals("9876543210", host.server.usersById[userId]!!.phone)
        assertNotNull(host.shown<ModifiedMobileBottomSheet>())
    }
}
