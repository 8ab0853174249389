package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.util2.getErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Verifies the sign-in [otp] for [phone]. The LoginResponse goes to the first live data, the error
 * message of a failed check to the second; both are posted, so the job may run off the main
 * thread.
 */
class OtpVerifyJob(
    private val otpViewModel: OtpViewModel,
    private val phone: String,
    private val otp: String,
    private val result: Pair<MutableLiveData<Any>, MutableLiveData<Any>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = otpViewModel.verifyLoginOtp(phone, otp)
            result.first.postValue(response.data)
        } catch (e: Exception) {
            result.second.postValue(e.getErrorMessage())
        }
    }
}
