package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.entities.Session
import com.lanletra.jobs.data.repository.ProfileRepository
import com.squareup.moshi.Moshi

/**
 * The signed-in user and the app session, through the profile repository.
 */
class UserViewModel(
    val profileRepository: ProfileRepository,
    private val database: Database,
    private val moshi: Moshi
) : ViewModel() {

    /**
     * The stored session, or null when none is stored or it cannot be read.
     */
    fun getCurrentSession(): Session? = profileRepository.getSession()

    fun saveSession(session: Session) = profileRepository.saveSession(session)

    /**
     * The session table holds one row, keyed by session id, so storing the changed session again
     * replaces it.
     */
    fun updateSession(session: Session) = profileRepository.saveSession(session)

    fun getUserRepository(): ProfileRepository = profileRepository

    companion object {
        @JvmStatic
        fun getUserRepository(model: UserViewModel): ProfileRepository = model.profileRepository
    }
}
