package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.requestbody.EditUserBody
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.entities.Session
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.UnreadCountBody
import com.lanletra.jobs.data.repository.ProfileRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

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

    /**
     * The stored user, again after every change to it.
     */
    fun userProfile(): LiveData<User> = profileRepository.getUserLiveData()

    /**
     * The signed-in user's complete profile from the server (stored as the user row as well),
     * emitted once: the user, or the error that the load ended with.
     */
    fun fetchUser(): LiveData<NetworkResult<User?>> = liveData {
        emit(
            when (val result = profileRepository.getProfile()) {
                is ApiSuccessState -> NetworkSuccess(result.data.result.userProfile)
                is ApiErrorState -> NetworkError(result.throwable)
                ApiLoadingState -> NetworkLoading()
            }
        )
    }

    /**
     * Sends the profile sections that [body] sets and emits once: the user that the server
     * answered with, or the error that the call ended with.
     */
    fun updateUser(body: EditUserBody): LiveData<NetworkResult<User?>> = liveData {
        emit(profileRepository.updateUser(body))
    }

    /**
     * Sends the job categories picked at registration (the categories themselves or their ids) as
     * the profile's CATEGORIES, each as {category_id, timeline}, and emits the answer once.
     */
    fun saveCategories(categories: List<Any>): LiveData<NetworkResult<User?>> = updateUser(
        EditUserBody(categories = categories.map { category ->
            when (category) {
                is com.lanletra.jobs.data.entities.JobCategory ->
                    linkedMapOf<String, Any?>("category_id" to category.id, "timeline" to category.timeline)
                else -> linkedMapOf<String, Any?>("category_id" to category, "timeline" to null)
            }
        })
    )

    /**
     * Emits once the stored user is removed after it was there, as signing out does.
     */
    fun logoutEvent(): LiveData<Unit> = profileRepository.observeUser()
        .map { it != null }
        .distinctUntilChanged()
        .dropWhile { signedIn -> !signedIn }
        .filter { signedIn -> !signedIn }
        .map { }
        .asLiveData()

    /**
     * The unread responses count from the server; nothing is emitted when the call fails.
     */
    fun fetchUnreadCount(): LiveData<UnreadCountBody?> = liveData {
        val unreadCount = try {
            profileRepository.getUnreadCount()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            return@liveData
        }
        emit(unreadCount)
    }

    /**
     * Stops the loads that this view model runs in its scope, as a screen does when its view goes.
     */
    fun reset() {
        viewModelScope.coroutineContext.cancelChildren()
    }

    companion object {
        @JvmStatic
        fun getUserRepository(model: UserViewModel): ProfileRepository = model.profileRepository
    }
}
