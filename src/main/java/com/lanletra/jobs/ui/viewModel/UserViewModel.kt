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
     * Stores the changed session again under its id, its last visit as its end time.
     */
    fun updateSession(session: Session) =
        profileRepository.saveSession(session.copy(sessionEndTime = session.lastVisitTime))

    fun getUserRepository(): ProfileRepository = profileRepository

    companion object {
        @JvmStatic
        fun getUserRepository(model: UserViewModel): ProfileRepository = model.profileRepository
    }
}
