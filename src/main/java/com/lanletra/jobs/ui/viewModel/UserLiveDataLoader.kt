/*
 * Runs the profile fetch on the IO dispatcher and stores its result in liveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.ProfileFetchCoroutine
import com.lanletra.jobs.data.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- userLiveDataLoader. */
internal suspend fun UserViewModel.userLiveDataLoader(liveData: MutableLiveData<ResultData?>) {
    // A null result is stored as it is, because liveData holds ResultData?.
    liveData.setValue(withContext(Dispatchers.IO, ProfileFetchCoroutine(getUserRepository(), null)))
}
