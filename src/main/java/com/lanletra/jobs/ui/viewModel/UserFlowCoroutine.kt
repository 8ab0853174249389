/*
 * Streams the profile repository's user flow on the IO dispatcher while a UserFlowCollector over
 * the view model receives each value on the caller's context.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.UserFlowRepoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

public suspend fun UserFlowCoroutine(userViewModel: UserViewModel): Unit {

  val profileRepo = userViewModel.profileRepository

  // IO dispatcher

  flow(UserFlowRepoCoroutine(profileRepo))
    .flowOn(Dispatchers.IO)
    .collect(
      UserFlowCollector(userViewModel)
    )
}
