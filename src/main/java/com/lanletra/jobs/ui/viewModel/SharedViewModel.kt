package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.ResumeItemType
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.NotificationResponse
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import com.lanletra.jobs.data.repository.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wrappers.Resource

/**
 * The activity-scoped state that the dashboard's screens and sheets hand to one another: the
 * updated user and the resume sections to redraw, refresh requests, the bell's notification count,
 * the learn tab's selection, source and watch marks, the registration's selected options, and a few
 * one-time flags. Screens name the same state in several ways; each name below is a thin member
 * over one shared value.
 */
class SharedViewModel(private val notificationRepository: NotificationRepository) : ViewModel() {

    // The user after an edit: true and the user, posted by every sheet that saves it.
    private val userUpdate = MutableLiveData<Pair<Boolean, User?>>()

    // The resume sections an edit touched, with the user they now show.
    private val resumeSections = MutableLiveData<Pair<Collection<ResumeItemType>, User?>>()

    /** True when the dashboard and home should load their data again. */
    val refreshProfileData = MutableLiveData<Boolean>()

    /** Whether the next load must skip cached data; a profile save clears it. */
    val forceDataRefresh = MutableLiveData<Boolean>()

    private val jobs = MutableLiveData<List<Job>>()
    private val errors = MutableLiveData<Throwable>()
    private val jobApplied = MutableLiveData<Boolean>()

    private val notificationCount = MutableLiveData<Resource<NotificationResponse?>>()
    private val permissionGranted = MutableLiveData<Boolean?>()
    private val permissionStateChanged = MutableLiveData<Boolean?>()

    private val learnFeedItem = MutableLiveData<LearnFeedItem?>()

    /** The learn tab's selected filter; null until one is chosen. */
    var selectedTab: LearnTabItem? = null
        private set

    /** Watch marks by content id, handed from the reels to the learn feed, which clears them. */
    var watchTimeMap: Map<Int, List<Boolean>>? = null

    private var source = LEARN_TAB
    private val selectedOptions = HashMap<String, Set<Int>>()
    private var ffjOpened = false
    private var educationShown = false

    // The user

    val userLiveData: LiveData<Pair<Boolean, User?>> get() = userUpdate

    fun getUserData(): LiveData<Pair<Boolean, User?>> = userUpdate

    /** The user's locality lives on the user, so a location change comes with a user update. */
    fun getUserLocation(): LiveData<Pair<Boolean, User?>> = userUpdate

    fun setProfileUpdated(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    fun setProfileUpdate(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    fun setProfileRefreshed(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    fun setUserUpdated(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    fun postUserUpdate(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    fun updateUserState(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    fun updateProfile(update: Pair<Boolean, User?>) = userUpdate.postValue(update)

    // The resume sections to redraw

    val resumeSectionsLiveData: LiveData<Pair<Collection<ResumeItemType>, User?>> get() = resumeSections

    fun updateResumeSections(sections: Pair<Collection<ResumeItemType>, User?>) = resumeSections.postValue(sections)

    fun updateResumeItems(sections: Pair<Collection<ResumeItemType>, User?>) = resumeSections.postValue(sections)

    fun setUpdatedSections(sections: Pair<Collection<ResumeItemType>, User?>) = resumeSections.postValue(sections)

    fun postSections(sections: Pair<Collection<ResumeItemType>, User?>) = resumeSections.postValue(sections)

    // Refresh requests

    fun setRefreshing(refresh: Boolean) = refreshProfileData.postValue(refresh)

    fun getRefreshHome(): LiveData<Boolean> = refreshProfileData

    fun refreshEvent(): LiveData<Boolean> = refreshProfileData

    // Jobs

    val jobsLiveData: LiveData<List<Job>> get() = jobs

    val errorLiveData: LiveData<Throwable> get() = errors

    fun getJobUpdates(): LiveData<List<Job>> = jobs

    /** Sends the jobs held now to their observers again; the update itself carries no data. */
    fun postUpdate(update: Any) {
        jobs.value?.let { jobs.postValue(it) }
    }

    fun setJobApplied(applied: Boolean) = jobApplied.postValue(applied)

    /** The apply and call buttons go once the job is applied to. */
    fun hideButtons(hide: Boolean) = jobApplied.postValue(hide)

    // The bell's notification count

    val bellNotifications: LiveData<Resource<NotificationResponse?>> get() = notificationCount

    fun fetchNotificationCount() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationCount.postValue(notificationRepository.fetchNotificationsCount())
        }
    }

    fun reload() = fetchNotificationCount()

    /** The bell's badge shows the count again, which is fetched anew. */
    fun setBadgeVisible(visible: Boolean) {
        if (visible) fetchNotificationCount()
    }

    // Notification permission

    fun getPermissionGrantedEvent(): LiveData<Boolean?> = permissionGranted

    fun getPermissionStateChanged(): LiveData<Boolean?> = permissionStateChanged

    /** Sets the permission state to [value]; null consumes the change, so it is handled once. */
    fun resetSelection(value: Boolean?) {
        permissionStateChanged.value = value
    }

    // Learn

    fun updateLearnFeedItem(item: LearnFeedItem?) = learnFeedItem.postValue(item)

    fun updateItem(item: LearnFeedItem?) = learnFeedItem.postValue(item)

    fun selectTab(tab: LearnTabItem?) {
        selectedTab = tab
    }

    fun setLearnTabItem(tab: LearnTabItem?) = selectTab(tab)

    fun selectedLearnTab(): LearnTabItem? = selectedTab

    fun currentSource(): String = source

    fun setSource(source: String) {
        this.source = source
    }

    fun setActiveTab(tab: String) = setSource(tab)

    /** Keeps a copy, since the reels go on marking their own map. */
    fun setWatchedMarks(marks: Map<Int, List<Boolean>>) {
        watchTimeMap = HashMap(marks)
    }

    /** True from the second call on, so the learn tab's education shows once per activity. */
    fun isEducationShown(): Boolean {
        val shown = educationShown
        educationShown = true
        return shown
    }

    // Registration's selected options, by category id

    fun getSelectedOptions(): HashMap<String, Set<Int>> = HashMap(selectedOptions)

    fun setSelectedOptions(options: Map<String, Set<Int>>) {
        selectedOptions.clear()
        selectedOptions.putAll(options)
    }

    fun selectedSkillsByCategory(): Map<String, Set<Int>> = selectedOptions

    /** The ids of every option selected in any category. */
    fun selectedProfileIds(): List<Int> = selectedOptions.values.flatten().distinct()

    // Quaravik (FFJ)

    fun onQuaravikOpened() {
        ffjOpened = true
    }

    fun isFfjChatOpened(): Boolean = ffjOpened

    companion object {
        private const val LEARN_TAB = "learn-tab"
    }
}
