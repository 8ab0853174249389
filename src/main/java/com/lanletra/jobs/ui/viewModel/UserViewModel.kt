package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import app.util2.getErrorMessage
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.requestbody.EditBasicBody
import app.requestbody.EditUserBody
import app.requestbody.EmailBody
import app.requestbody.LanguageBody
import com.lanletra.jobs.ui.profile.edit.languageList
import com.lanletra.jobs.data.entities.Qualification
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.entities.Session
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.responsebody.QuestionAnswerResponse
import app.config.AppPreferences
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.AudioFileResponse
import com.lanletra.jobs.data.network.responsebody.GenerateCVResponse
import com.lanletra.jobs.data.network.responsebody.UnreadCountBody
import com.lanletra.jobs.data.repository.DeleteAudioRecordingCoroutine
import com.lanletra.jobs.data.repository.FfjEligibilityCheck
import com.lanletra.jobs.data.repository.ProfileRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The signed-in user and the app session, through the profile repository.
 */
class UserViewModel(
    val profileRepository: ProfileRepository,
    private val database: Database,
    private val moshi: Moshi,
    private val savedStateHandle: SavedStateHandle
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
     * The skill questions that the stored job role [categoryId] carries (its `questions`), for the
     * per-role pages (CategoryDetailsFragment); emits once. No other details come with them.
     */
    fun loadMetadata(categoryId: Int?): LiveData<NetworkResult<QuestionAnswerResponse?>> = liveData {
        val category = AppPreferences.getJobCategories(moshi).firstOrNull { it.id == categoryId }
        emit(NetworkSuccess(QuestionAnswerResponse(questionAnswers = category?.questions)))
    }

    /** Has the server generate the user's CV and emits once: its answer, or the error. */
    fun refreshUser(): LiveData<NetworkResult<GenerateCVResponse?>> = liveData {
        emit(profileRepository.generateCV())
    }

    /**
     * Sends the profile sections that [body] sets and emits once: the user that the server
     * answered with, or the error that the call ended with.
     */
    fun updateUser(body: EditUserBody): LiveData<NetworkResult<User?>> = liveData {
        emit(profileRepository.updateUser(body))
    }

    /** Sends [body]'s sections as a profile edit, as registration saves job roles with experience. */
    fun update(body: EditUserBody): LiveData<NetworkResult<User?>> = updateUser(body)

    /**
     * Sends the skills sheet's answers ([body]'s category_details, each category's skill_ids) to
     * the server's skills call and emits once: the user that the server answered with, or the error.
     */
    fun editUser(body: EditUserBody): LiveData<NetworkResult<User?>> = liveData {
        emit(profileRepository.editUserSkills(body))
    }

    /** Stores [user] as the user row once a sheet's save came back; [userSaved] tells when it is in. */
    fun updateUser(user: User?) = saveUser(user)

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
    /** Changes the user's profile as [request] says; the user the server answers with, else null. */
    fun updateUser(request: request.UpdateUserRequest): LiveData<User?> = liveData {
        emit((profileRepository.updateUser(request) as? NetworkSuccess)?.data)
    }

    fun reset() {
        viewModelScope.coroutineContext.cancelChildren()
    }

    /** Uploads the recorded audio introduction: loading, then the server's AudioFileResponse or the error. */
    fun uploadAudio(file: File, durationSeconds: Int): LiveData<NetworkResult<AudioFileResponse?>> = liveData {
        emit(NetworkLoading())
        emit(
            try {
                NetworkSuccess(profileRepository.uploadAudio(file, durationSeconds))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                NetworkError(exception)
            }
        )
    }

    /**
     * Brings the FFJ bucket of an FFJ-eligible user in (FfjEligibilityCheck: at most once a day
     * unless the stored user is flagged), in the background.
     */
    fun checkFfjEligibility() = viewModelScope.launch {
        FfjEligibilityCheck(profileRepository, profileRepository.observeUser().first())()
    }

    private val savedUsers = androidx.lifecycle.MutableLiveData<Int?>()

    /** How many user rows [saveUser] stored, once it stored them. */
    fun userSaved(): LiveData<Int?> = savedUsers

    /** Stores [user] as the user row (ProfileRepository.insertUser), off the main thread. */
    fun saveUser(user: User?) {
        user ?: return
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.insertUser(user).blockingSubscribe({ savedUsers.postValue(1) }, { savedUsers.postValue(0) })
        }
    }

    /** The stored user, as the OTP sheet for a changed number reads it. */
    fun userLiveData(): LiveData<User> = profileRepository.getUserLiveData()

    private val phoneMessages = androidx.lifecycle.MutableLiveData<String?>()

    /** What the server said of a changed mobile number; the OTP sheet shows it. */
    fun userEvent(): LiveData<String?> = phoneMessages

    /** The label the OTP sheet shows for the changed number's check. */
    fun phoneLiveData(): LiveData<String?> = phoneMessages

    /**
     * Checks the OTP sent to the changed number [phone] (user/update_phone_verify_otp), which makes
     * it the user's; true when the server took it, else false with the server's word in
     * [phoneMessages].
     */
    fun verifyPhoneUpdate(phone: String, otp: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        try {
            com.lanletra.jobs.data.repository.OtpRepository(profileRepository.apiInterface).verifyPhoneUpdateOtp(phone, otp)
            emit(true)
        } catch (e: Exception) {
            phoneMessages.postValue(e.getErrorMessage())
            emit(false)
        }
    }

    /** Turns true once the server deactivated the account and the stored session was cleared. */
    val deactivated = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * Deactivates the account of [phone] with the deactivation OTP [otp] (user/deactivate_verify_otp),
     * with the reasons that the sheet's arguments hold: "Extra_Data" the typed text, "Parcelable_Data"
     * the ticked reasons' ids as JSON array text. Once the server took it, the stored session is
     * cleared as signing out clears it (SignOutWorker) and [deactivated] turns true.
     */
    fun userDeactivateRequest(phone: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = profileRepository.safeApiCall {
                com.lanletra.jobs.data.repository.OtpRepository(profileRepository.apiInterface).verifyDeactivationOtp(
                    phone, otp, savedStateHandle["Extra_Data"] ?: "", savedStateHandle["Parcelable_Data"] ?: ""
                )
            }
            if (result is NetworkSuccess) {
                AppPreferences.getPreferences().edit().clear().commit()
                deactivated.postValue(true)
            }
        }
    }

    /** Deletes the audio introduction on the server and forgets it on the device (DeleteAudioRecordingCoroutine). */
    fun deleteAudioRecording(): LiveData<NetworkResult<AudioFileResponse?>> = liveData {
        emit(NetworkLoading())
        emit(withContext(Dispatchers.IO) { DeleteAudioRecordingCoroutine(profileRepository).execute() })
    }

    private val basicDetailsProgress = androidx.lifecycle.MutableLiveData<Boolean>()
    private val basicDetailsResponse = androidx.lifecycle.MutableLiveData<String?>()

    /** Turns false once a basic details update has ended, however it ended. */
    fun getProgress(): LiveData<Boolean> = basicDetailsProgress

    /** "updated" once the server took a basic details update (the user it answered with is stored). */
    fun getUpdateResponse(): LiveData<String?> = basicDetailsResponse

    /** The stored user; [getUserData] brings it up to date. */
    fun getUser(): LiveData<User> = profileRepository.getUserLiveData()

    /** Loads the profile from the server into the stored user. */
    fun getUserData() {
        viewModelScope.launch { profileRepository.getProfile() }
    }

    /** The qualifications that the server offers, in its order. */
    fun getQualifications(): LiveData<List<Qualification>> = liveData(Dispatchers.IO) {
        emit(runCatching { profileRepository.apiInterface.getQualifications().data?.qualifications?.options }.getOrNull().orEmpty())
    }

    /**
     * Sends the basic details and the languages as stored (EditBasicBody takes them from the
     * preferences) with the gender that [male] gives (edit-profile BASICS and LANGUAGE); the user
     * that the server answers with is stored.
     */
    fun updateBasicDetails(male: Boolean) {
        val body = EditBasicBody().apply { setGender(if (male) "male" else "female") }
        val languages = LanguageBody(AppPreferences.languageList?.map { linkedMapOf("language_id" to it.id) })
        viewModelScope.launch {
            when (val result = profileRepository.updateUser(EditUserBody(basics = body, language = languages))) {
                is NetworkSuccess -> basicDetailsResponse.value = "updated"
                is NetworkError -> {}
                is NetworkLoading -> {}
            }
            basicDetailsProgress.value = false
        }
    }

    /** Sends the e-mail address that the user verified (edit-profile EMAIL). */
    suspend fun verifyEmail(body: EmailBody) {
        profileRepository.updateUser(EditUserBody(email = body))
    }

    /** Sends [body]'s sections (edit-profile), as the work experience editor saves. */
    fun updateProfile(body: EditUserBody): LiveData<NetworkResult<User?>> = updateUser(body)

    /** The registration experience step's save: each job role's answered timeline. */
    fun updateProfile(request: request.UserUpdateRequest): LiveData<NetworkResult<User?>> =
        updateUser(EditUserBody(categoriesExperience = request.categoriesExperience))

    /** The registration categories step's save: the picked categories, each with its timeline. */
    fun updateUserCategories(request: request.UserUpdateRequest): LiveData<NetworkResult<User?>> =
        updateUser(EditUserBody(categories = request.categories))

    /** Stores [user], the one the server answered an edit with; [userSaved] tells when. */
    fun setUser(user: User?) = saveUser(user)

    companion object {
        @JvmStatic
        fun getUserRepository(model: UserViewModel): ProfileRepository = model.profileRepository
    }

    /**
     * Downloads [url] into the file at [path]: the first LiveData gets the file once written, the
     * second the download's state (loading, then success or the error).
     */
    fun download(url: String, path: String): Pair<LiveData<File?>, LiveData<Any>> {
        val state = androidx.lifecycle.MutableLiveData<Any>(ApiLoadingState)
        val file: LiveData<File?> = liveData(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val target = File(path)
                profileRepository.fetchFile(url).byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                state.postValue(ApiSuccessState(target))
                emit(target)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                state.postValue(ApiErrorState(exception))
            }
        }
        return file to state
    }

    /** The links of the interview tips' PDFs (user/herotips-pdf), emitted once: the links, or the error. */
    fun getPDFs(): LiveData<NetworkResult<com.lanletra.jobs.data.network.responsebody.PDFsResponse?>> = liveData {
        emit(profileRepository.safeApiCall { profileRepository.apiInterface.getPDFs().data })
    }

    /** The category editor's roles: every job category of the app, the user's own checked. */
    val categoryPresetLiveData = androidx.lifecycle.MutableLiveData<CategoryPreset?>()

    /** The user's own job categories, as the server holds them. */
    val jobCategoriesLiveData = androidx.lifecycle.MutableLiveData<List<Any>?>()

    /** The role experience sheet's roles left to save: the sheet drops those no longer among the stored categories. */
    val updateTaskExperience = ArrayList<Any>()

    /** Forgets the role experience sheet's roles, as when it is cancelled or closed. */
    fun invalidateTaskExperience() = updateTaskExperience.clear()

    /**
     * Sends the role experience sheet's roles (each a JobCategory with its experience in months) as
     * the profile's CATEGORIES; the answer goes to [cloudCategoriesLiveData].
     */
    fun updateJobCategoryExperience(experience: Map<Any, Any?>) = viewModelScope.launch {
        val categories = experience.mapNotNull { (role, months) ->
            (role as? com.lanletra.jobs.data.entities.JobCategory)?.let { linkedMapOf<String, Any?>("category_id" to it.id, "timeline" to months) }
        }
        cloudCategoriesLiveData.value = profileRepository.updateUser(EditUserBody(categories = categories))
    }

    /** The user whose sections the editors change. */
    val userSectionsLiveData = androidx.lifecycle.MutableLiveData<UserSections?>()

    /** The answer to the last [updateCloudCatg]: the user the server answered with, or the error. */
    val cloudCategoriesLiveData = androidx.lifecycle.MutableLiveData<NetworkResult<User?>>()

    /**
     * Loads the user's profile and gives the category editor its roles: the app's categories (the
     * stored catalogue), the user's own checked, and the user with them as its preferred filters.
     */
    fun getSectionKeywords() = viewModelScope.launch {
        val result = profileRepository.getProfile()
        if (result is ApiSuccessState) {
            val user = result.data.result.userProfile ?: return@launch
            val own = user.jobRoles.orEmpty().mapNotNull { it?.id }
            user.preferredFilters = com.lanletra.jobs.data.entities.PreferredFilters(own.map { it.toString() }.toMutableList())
            userSectionsLiveData.value = UserSections(user)
            jobCategoriesLiveData.value = user.jobRoles?.filterNotNull()
            categoryPresetLiveData.value = CategoryPreset(
                app.config.AppPreferences.getJobCategories(moshi).onEach { it.isChecked = it.id in own }
            )
        }
    }

    /**
     * Sends the categories of the user's preferred filters as the profile's CATEGORIES (each with
     * the timeline it had); [source] is the save's event name. The answer goes to
     * [cloudCategoriesLiveData].
     */
    fun updateCloudCatg(source: String) = viewModelScope.launch {
        val user = userSectionsLiveData.value?.user ?: return@launch
        val timelines = user.jobRoles.orEmpty().filterNotNull().associate { it.id.toString() to it.timeline }
        val categories = user.preferredFilters?.categories.orEmpty().map { id ->
            linkedMapOf<String, Any?>("category_id" to id.toInt(), "timeline" to timelines[id])
        }
        cloudCategoriesLiveData.value = profileRepository.updateUser(EditUserBody(categories = categories))
    }
}
