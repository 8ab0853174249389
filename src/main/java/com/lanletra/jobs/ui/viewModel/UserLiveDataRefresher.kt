package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.b1_2
import com.lanletra.jobs.data.repository.ProfileRefreshCoroutine
import com.lanletra.jobs.data.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- userLiveDataRefresher. */
internal suspend fun UserViewModel.userLiveDataRefresher(liveData: b1_2<ResultData?>) {
    // The refresh runs on IO; liveData receives the result in the caller's context once the
    // refresh returns.
    liveData.i(withContext(Dispatchers.IO, ProfileRefreshCoroutine(getUserRepository(), null)))
}
