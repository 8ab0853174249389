package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.b1_2
import com.lanletra.jobs.data.repository.ProfileFetchCoroutine
import com.lanletra.jobs.data.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- userLiveDataLoader. */
internal suspend fun UserViewModel.userLiveDataLoader(liveData: b1_2<ResultData?>) {
    // The profile fetch runs on IO; liveData receives the result in the caller's context once the
    // fetch returns.
    liveData.i(withContext(Dispatchers.IO, ProfileFetchCoroutine(getUserRepository(), null)))
}
