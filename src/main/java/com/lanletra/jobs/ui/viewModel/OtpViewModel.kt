package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.getErrorMessage
import com.lanletra.jobs.data.repository.OtpRepository

/**
 * Sends and verifies the OTPs of sign-in and of a phone number change through the OTP repository.
 */
class OtpViewModel (private val otpRepo:OtpRepository):ViewModel(){

    suspend fun sendLoginOtp(phone: String) = otpRepo.sendLoginOtp(phone)

    suspend fun verifyLoginOtp(phone: String, otp: String) = otpRepo.verifyLoginOtp(phone, otp)

    /**
     * Sends the OTP for a new phone number; true goes to the first live data when it was sent, to
     * the second when the request failed.
     */
    suspend fun sendOtp(phone: String, result: Pair<MutableLiveData<Boolean>, MutableLiveData<Boolean>>) {
        try {
            otpRepo.sendPhoneUpdateOtp(phone)
            result.first.postValue(true)
        } catch (e: Exception) {
            result.second.postValue(true)
        }
    }

    /**
     * Sends the deactivation OTP to the user's own [phone]; the first live data gets true when it
     * was sent and false when not, the second the server's word on a failure.
     */
    @JvmName("sendDeactivationOtp")
    suspend fun sendOtp(phone: String, result: Pair<MutableLiveData<Boolean>, MutableLiveData<String>>) {
        try {
            otpRepo.sendDeactivationOtp(phone)
            result.first.postValue(true)
        } catch (e: Exception) {
            result.second.postValue(e.getErrorMessage())
            result.first.postValue(false)
        }
    }
}
