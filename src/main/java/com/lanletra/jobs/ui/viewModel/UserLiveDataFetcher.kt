/*
 * Runs the user fetch on the IO dispatcher and stores its result in liveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.ResultData
import com.lanletra.jobs.data.repository.UserFetchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- userLiveDataFetcher. */
internal suspend fun UserViewModel.userLiveDataFetcher(liveData: MutableLiveData<ResultData?>) {
    // setValue runs after withContext resumes, so callers must be on the main thread.
    liveData.setValue(withContext(Dispatchers.IO, UserFetchCoroutine(getUserRepository(), null)))
}
