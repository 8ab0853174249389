package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.requestbody.EditUserBody

/**
 * Runs the profile edit on the IO dispatcher; if it throws, liveData is not updated and the
 * exception reaches the caller.
 */
public suspend fun UserEditBodyCoroutine(
  liveData: MutableLiveData<Any?>,
  userViewModel: UserViewModel,
  editBody: EditUserBody,
): Unit {
    val profileRepo = userViewModel.profileRepository

    // IO dispatcher
    val user = withContext(Dispatchers.IO) { profileRepo.updateUser(editBody) }

    // Published on the caller's context once the IO work is done
    liveData.setValue(user)
}
