/*
 * Loads the user profile through ProfileRepository and spreads it over several lazily created
 * LiveData, one per profile section, so each section observes its own stream. refreshProfile sets
 * all of them from one fetch, while the reload and refresh helpers update only some of them. The
 * list position and the missing-details title flag are kept in SavedStateHandle.
 */
package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.data
import com.lanletra.jobs.data.repository.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val userRepository: ProfileRepository,
    private val state: SavedStateHandle
) : ViewModel() {

    private val _updateAlarm = lazy { MutableLiveData<Any>() }
    private val _jobRoles = lazy { MutableLiveData<Any>() }
    private val _workExperiences = lazy { MutableLiveData<Any>() }
    private val _skills = lazy { MutableLiveData<Any>() }
    private val _languages = lazy { MutableLiveData<Any>() }
    private val _categoryDetails = lazy { MutableLiveData<Any>() }
    private val _missingDetails = lazy { MutableLiveData<Any>() }

    val updateAlarm: MutableLiveData<Any>
        get() = _updateAlarm.value
    val jobRoles: MutableLiveData<Any>
        get() = _jobRoles.value
    val workExperiences: MutableLiveData<Any>
        get() = _workExperiences.value
    val skills: MutableLiveData<Any>
        get() = _skills.value
    val languages: MutableLiveData<Any>
        get() = _languages.value
    val categoryDetails: MutableLiveData<Any>
        get() = _categoryDetails.value
    val missingDetails: MutableLiveData<Any>
        get() = _missingDetails.value

    fun getUserRepository(): ProfileRepository = userRepository

    /**
     * On success, every section gets the same response data object.
     */
    fun refreshProfile(): Job  = viewModelScope.launch {

        userRepository.getProfile().apply {
            val profileResult = this
            when(this.status){
                NetworkResult.STATUS_SUCCESS -> {
                    this.data.also {
                        _updateAlarm.value.value = it
                        _jobRoles.value.value = it
                        _skills.value.value = it
                        _languages.value.value = it
                        _categoryDetails.value.value = it
                        _missingDetails.value.value =  profileResult.data
                    }
                }

                // On error, each lazy's value is only read. That creates the LiveData if needed
                // but sets nothing, so observers keep their last value.
                NetworkResult.STATUS_ERROR ->{
                    _updateAlarm.value
                    _jobRoles.value
                    _skills.value
                    _languages.value
                    _categoryDetails.value
                    _missingDetails.value
                }
            }
        }

    }

    /** Whether the profile's title shows (it hides once the tab has scrolled down). */
    val titleVisible = MutableLiveData(true)

    fun setTitleVisible(visible: Boolean) {
        titleVisible.value = visible
    }

    fun reloadProfileSections() {

        viewModelScope.launch {
            // Passes the result's userProfile, not the whole data, to five sections and sets
            // nothing when it is null; missingDetails is left as it was.
            userRepository.getProfile().data.result.userProfile?.also {
                _updateAlarm.value.value = it
                _jobRoles.value.value = it
                _skills.value.value = it
                _languages.value.value = it
                _categoryDetails.value.value = it
            }
        }
    }

    fun reloadMissingDetails() {

        viewModelScope.launch {
            userRepository.getProfile().data.result.also {
                // Here missingDetails gets data.result, whereas refreshProfile gives it the whole
                // data.
                _missingDetails.value.value = it
            }
        }
    }

    fun refreshAlarm(): Job = viewModelScope.launch {
        userRepository.getProfile().data.result.apply {
            _updateAlarm.value.value = userProfile
        }
    }

    fun loadSkillsData(): Job = viewModelScope.launch {
            userRepository.getSkills().apply {
                // skills gets the skill list from getSkills, which is a different shape from the
                // profile object the other loaders put there.
                _skills.value.value = this.data.result.skills
            }
        }

    fun setListState(bundle: Parcelable?) {
        // The saved state keeps these values across process recreation.
        state[LIST_STATE] = bundle
    }

    fun getListState(): Parcelable? {
        return state[LIST_STATE]
    }

    /**
     * Returns null when the flag was never set.
     */
    fun isMissingDetailsTitleVisible(): Boolean?{
        return state[IS_MISSING_DETAILS_TITLE_VISIBLE]
    }

    fun setMissingDetailsTitleVisible(bool: Boolean?){
        state[IS_MISSING_DETAILS_TITLE_VISIBLE] = bool
    }

    companion object{
        private const val LIST_STATE = "list"
        private const val IS_MISSING_DETAILS_TITLE_VISIBLE = "is_missing_details_title_visible"
    }
}
