/*
 * Registers the given FCM token together with the stored device id through the view model's
 * repository on the IO dispatcher, then sets the result on the LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.config.AppPreferences
import com.lanletra.jobs.data.repository.MarkDeviceContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FcmTokenUpdateCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: AppViewModel,
    private val fcmToken: String
) {
    suspend fun run() {
        with(
            this
        ) {
            liveData.setValue(
                withContext(
                    Dispatchers.IO
                ) {
                    // The device id is read here, on the IO thread, each time run executes.
                    MarkDeviceContinuation(
                        fcmToken,
                        AppPreferences.getDeviceId(),
                        AppViewModel.getRepository(model)
                    ).run()
                }
            )
        }
    }
}
