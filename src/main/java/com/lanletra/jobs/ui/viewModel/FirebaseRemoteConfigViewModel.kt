/*
 * Passes each key straight to FirebaseConfigRepository and returns its string or boolean answer
 * unchanged, adding no default or caching of its own.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.repository.FirebaseConfigRepository

/** The remote config's values for the screens. */
class FirebaseRemoteConfigViewModel(private val configRepository: FirebaseConfigRepository) : ViewModel() {

    fun getString(key: String): String = configRepository.getString(key)

    fun getBoolean(key: String): Boolean = configRepository.getBoolean(key)
}
