package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.util2.getErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the sign-in OTP to [phone]. The server's message goes to the first live data, the error
 * message of a failed request to the second; both are posted, so the job may run off the main
 * thread.
 */
class OtpRequestJob(
    private val otpViewModel: OtpViewModel,
    private val phone: String,
    private val result: Pair<MutableLiveData<Any>, MutableLiveData<Any>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = otpViewModel.sendLoginOtp(phone)
            result.first.postValue(response.message)
        } catch (e: Exception) {
            result.second.postValue(e.getErrorMessage())
        }
    }
}
