/*
 * Runs the profile refresh on the IO dispatcher and replaces the value of liveData with its
 * result.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.ProfileRefreshCoroutine
import com.lanletra.jobs.data.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- userLiveDataRefresher. */
internal suspend fun UserViewModel.userLiveDataRefresher(liveData: MutableLiveData<ResultData?>) {
    // setValue notifies active observers at once, so it must run on the main thread.
    liveData.setValue(withContext(Dispatchers.IO, ProfileRefreshCoroutine(getUserRepository(), null)))
}
