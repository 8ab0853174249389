/*
 * Calls generateCV on the view model's user repository on the IO dispatcher and puts its return
 * value into the given LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRefreshCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: UserViewModel
) {
    suspend fun run() {
        with(
            this
        ) {
            // setValue runs back on the caller's context after the IO work completes.
            liveData.setValue(
                withContext(
                    Dispatchers.IO
                ) {
                    UserViewModel.getUserRepository(model).generateCV()
                }
            )
        }
    }
}
