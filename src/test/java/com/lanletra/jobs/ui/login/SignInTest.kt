package com.lanletra.jobs.ui.login

import android.widget.EditText
import android.widget.TextView
import app.config.AppPreferences
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.registration.RegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val host = AppHost().startServer()
    private val phone = "9876543210"

    @After
    fun stop() = host.stop()

    /** From the screen that the start reaches: types the number and asks for an OTP. */
    private fun askForOtp(number: String) {
        host.launch()
        host.current.findViewById<EditText>(R.id.mobileNumberEditText).setText(number)
        host.current.findViewById<android.view.View>(R.id.getStartedButton).performClick()
        host.settle()
    }

    /** Types the OTP and runs the app until it opens its next screen. */
    private fun typeOtp(otp: String) {
        host.current.findViewById<EditText>(R.id.otpView).setText(otp)
        host.settle(follow = false)
    }

    private fun savedToken(): String? = AppPreferences.getPreferences().getString("authorization", null)

    @Test
    fun theNumberAndTheOtpThatTheServerIssuedSignInANewUser() {
        askForOtp(phone)
        typeOtp(host.server.lastOtp(phone)!!)

        assertNotNull(savedToken())
        assertEquals(phone, AppPreferences.getPhone())
        // A new user goes on to fill in the profile.
        assertEquals("USER_INFORMATION", AppPreferences.getCheckpointKey())
        assertEquals(RegistrationActivity::class.java.name, host.started!!.component!!.className)
    }

    @Test
    fun theOtpIsReadFromTheTextMessageThatTheServerSent() {
        askForOtp(phone)
        host.deliverSms(phone)
        val otpView = host.current.findViewById<EditText>(R.id.otpView)
        host.settle(follow = false)

        assertEquals(host.server.lastOtp(phone), otpView.text.toString())
        assertNotNull(savedToken())
    }

    @Test
    fun aWrongOtpShowsTheErrorAndSignsNobodyIn() {
        askForOtp(phone)
        val wrong = host.server.lastOtp(phone)!!.map { if (it == '9') '0' else it + 1 }.joinToString("")
        typeOtp(wrong)

        // The app shows the server's error in its own toast view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)
        assertEquals("Incorrect OTP, please try again", toast.text.toString())
        assertNull(savedToken())
    }

    @Test
    fun aNumberThatTheCheckRefusesNeverReachesTheServer() {
        askForOtp("4123456789")

        assertNull(host.server.lastOtp("4123456789"))
        val layout = host.current.findViewById<TextInputLayout>(R.id.mobileNumberEditTextLayout)
        assertEquals(host.app.getString(R.string.mobile_number_error), layout.error)
    }
}
