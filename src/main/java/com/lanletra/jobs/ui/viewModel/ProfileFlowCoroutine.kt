/*
 * Streams the user profile from the user repository and passes each emission to
 * UserProfileCollector for this view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.UserFlowRepoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Coroutine helper -- profileFlowCoroutine. */
internal suspend fun ProfileViewModel.profileFlowCoroutine() {
    // Only the upstream fetch runs on IO.
    flow(UserFlowRepoCoroutine(getUserRepository(), null))
        .flowOn(Dispatchers.IO)
        .collect(UserProfileCollector(this))
}
