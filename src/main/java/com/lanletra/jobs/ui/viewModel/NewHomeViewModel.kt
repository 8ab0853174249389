/*
 * Holds the home dashboard's state. It fetches tasks from TaskListRepository, builds list models
 * with TaskListBuilder and publishes them through LiveData, while scroll offsets, carousel states
 * and animation flags sit in SavedStateHandle under string keys so they survive process
 * recreation. There are two load paths: fetchDashboardItems fills dashboardItemList and returns a
 * LiveData made for that call, which holds the error text or null. loadHome and refreshDashboard
 * run fetchHome, which fills homeItems and dashboardState instead. Both paths set
 * jobAvailableInCity on success, and item edits replace the list value with a new list.
 */
package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppPreferences
import app.dashboard.model.ApplyJobModel
import app.dashboard.model.BaseModel
import app.dashboard.model.QuaravikJobsModel
import app.dashboard.model.TaskListBuilder
import app.dashboard.model.TaskViewModel
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.repository.TaskListRepository
import kotlinx.coroutines.launch
import state.AppState

/**
 * Pairs the task with the city-availability flag from one successful fetch; by default there is no
 * task and the flag is false.
 */
data class DashboardData(
    var task: Task? = null,
    var jobAvailableInCity: Boolean? = false,
)

/**
 * It needs a SavedStateHandle, so it must be created through a factory that supplies one.
 */
class NewHomeViewModel(
    private val repo: TaskListRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * lazy delays creating the LiveData until its first read; the public getters read the Lazy's
     * value, not the LiveData's.
     */
    private val _dashboardItemList = lazy { MutableLiveData<List<BaseModel>>() }
    private val _jobAvailableInCity = MutableLiveData<DashboardData>()
    private val _itemChange = MutableLiveData<Any>()
    private val _error = lazy { MutableLiveData<Any>() }

    val dashboardItemList: MutableLiveData<List<BaseModel>> get() = _dashboardItemList.value
    val jobAvailableInCity: MutableLiveData<DashboardData> get() = _jobAvailableInCity
    val itemChange: MutableLiveData<Any> get() = _itemChange
    val error: MutableLiveData<Any> get() = _error.value

    fun fetchDashboardItems(
        needsConfiguration: Boolean,
        ignoreCache: Boolean
    ): MutableLiveData<Any> {

        val task = MutableLiveData<Any>()

        // viewModelScope runs on the main dispatcher, which is why the success branch can set
        // values directly.
        viewModelScope.launch {
            val response = repo.fetchTasks(ignoreCache, needsConfiguration)

            response.apply {

                when(status){

                    NetworkResult.STATUS_SUCCESS -> {
                        _jobAvailableInCity.value = DashboardData(task = data?.result?.task, jobAvailableInCity = data?.result?.jobAvailableInCityOf?.jobAvailableInCityOf)
                        // The !! throws if TaskListBuilder returns null for this data.
                        dashboardItemList.value = TaskListBuilder.buildList(data, needsConfiguration)!!
                        // Reading the lazy's value creates the error LiveData if it does not exist
                        // yet, then clears it.
                        this@NewHomeViewModel._error.value?.value = null
                        // itemChange is set after the list, so an observer that reacts to it
                        // already sees the new list.
                        itemChange.value = 1
                    }

                    else -> {
                            // A failure served from the cache posts nothing, so the caller only
                            // hears of errors from a fresh request. Messages are joined with "
                            // >>>>> ": two errors "A" and "B" give "A >>>>> B", and a null message
                            // becomes "null".
                            if(!fromCache){
                                task.postValue(data?.errors?.joinToString(separator = " >>>>> ") { error -> error?.message.toString() })
                            }
                        }
                }

            }.also { res ->
                if(res.status == NetworkResult.STATUS_SUCCESS){
                    // On success the caller receives null, meaning no error; also runs after
                    // apply, on the same response.
                    task.postValue(null)
                }
            }
        }

        return task
    }

    fun setHomeScrollOffset(bundle: Parcelable?) {
        savedStateHandle["home_rv_scroll_offset"] = bundle
    }

    fun setApplyScrollOffset(bundle: Parcelable?) {
        savedStateHandle["apply_rv_scroll_offset"] = bundle
    }

    fun applyTaskCompleteColor(task: Task) {
        // Removes every TaskViewModel from the list. For each ApplyJobModel it turns on the
        // animation and stores a colour chosen by task type. For example, a "profile" task with
        // taskType "PC_Languages" stores "#F8F8FF", "recruiter" stores "#FFF9EF", and other
        // profile tasks or unknown types store "#FFF0F0". The colour is written again for every
        // ApplyJobModel.
        val dummy = dashboardItemList.value?.filter {
            it !is TaskViewModel
        }?.map {
            if(it is ApplyJobModel){
                it.enableAnimation()
                AppPreferences.preferences.also { pf ->
                    pf.edit {
                        putString("task_complete_color", when(task.type){
                            "job_of_the_day" -> "#F5FEFF"
                            "recruiter" -> "#FFF9EF"
                            "profile" -> {
                                when(task.taskType){
                                    "PC_Languages" -> "#F8F8FF"
                                    else -> "#FFF0F0"
                                }
                            }
                            else -> "#FFF0F0"
                        })
                    }
                }
                // edit commits with apply by default, which updates the in-memory preferences at
                // once, so this read already returns the colour just written.
                it.colorCode = AppPreferences.preferences.getString("task_complete_color", "#FFF0F0")
            }
            it
        }
        // The value is set directly, so this must run on the main thread, while itemChange is
        // posted.
        _dashboardItemList.value.value = dummy
        itemChange.postValue(1)
    }

    fun updateItemsWithTask(task: Task) {
        // Each TaskViewModel is changed in place to hold only the given task; the mapped list is
        // new, but it holds the same item objects.
        val dummy = dashboardItemList.value?.map {
            if(it is TaskViewModel){
                it.taskData = listOf(task)
            }
            it
        }
        _dashboardItemList.value.value = dummy
    }

    fun isAppliedAnimationShown():Boolean{
        // A key missing from the saved state reads as false; the other flags behave the same way.
        return savedStateHandle["applied_animation_shown"] ?: false
    }

    fun isResponseAnimationShown():Boolean{
        return savedStateHandle["response_animation_shown"] ?: false
    }

    fun markResponseAnimationShown(){
        savedStateHandle["response_animation_shown"] = true
    }

    fun isFinalAnimationShown():Boolean{
        return savedStateHandle["final_animation_shown"] ?: false
    }

    fun setFinalAnimationShown(bool:Boolean){
        savedStateHandle["final_animation_shown"] = bool
    }

    fun setAppliedAnimationShown(bool: Boolean) {
        savedStateHandle["applied_animation_shown"] = bool
    }

    fun getApplyScrollOffset(): Parcelable? {
        return savedStateHandle["apply_rv_scroll_offset"]
    }

    fun getHomeScrollOffset(): Parcelable? {
        return savedStateHandle["home_rv_scroll_offset"]
    }

    fun removeLoadingItems(){
        // Drops every QuaravikJobsModel entry, and the rest keep their order.
        _dashboardItemList.value.value = dashboardItemList.value?.filter {
            it !is QuaravikJobsModel
        }
    }

    fun resetScrollState() {
        // Clears all five scroll offsets, then clears the repository database in a coroutine, so
        // the database clear finishes after this method returns.
        savedStateHandle["home_rv_scroll_offset"] = null
        savedStateHandle["apply_rv_scroll_offset"] = null
        savedStateHandle["category_rv_scroll_offset"] = null
        savedStateHandle["type_rv_scroll_offset"] = null
        savedStateHandle["locality_rv_scroll_offset"] = null

        viewModelScope.launch {
            repo.clearDB()
        }
    }

    fun getCategoryScrollOffset(): Parcelable? {
        return savedStateHandle["category_rv_scroll_offset"]
    }

    fun setCategoryScrollOffset(bundle: Parcelable?) {
        savedStateHandle["category_rv_scroll_offset"] = bundle
    }

    fun getTypeScrollOffset(): Parcelable? {
        return savedStateHandle["type_rv_scroll_offset"]
    }

    fun setTypeScrollOffset(bundle: Parcelable?) {
        savedStateHandle["type_rv_scroll_offset"] = bundle
    }

    fun getLocalityScrollOffset(): Parcelable? {
        return savedStateHandle["locality_rv_scroll_offset"]
    }

    fun setLocalityScrollOffset(bundle: Parcelable?) {
        savedStateHandle["locality_rv_scroll_offset"] = bundle
    }

    /** The home screen's list: the dashboard's models, in the order the server gives. */
    private val homeItems = MutableLiveData<List<Any>>()

    /** Null while the dashboard shows, or the message of the last failed load. */
    private val dashboardState = MutableLiveData<String?>()
    private val tooltipState = MutableLiveData<Boolean>()
    private val visibilityState = MutableLiveData<Boolean>()

    fun getHomeItems(): MutableLiveData<List<Any>> = homeItems

    fun getDashboardState(): MutableLiveData<String?> = dashboardState

    /** True while the voice-search tooltip shows. */
    fun getTooltipState(): MutableLiveData<Boolean> = tooltipState

    /** True while the home list is on screen (no other screen over it). */
    fun getVisibilityState(): MutableLiveData<Boolean> = visibilityState

    /** Loads the dashboard, from the repository's cache when it holds one. */
    fun loadHome() {
        viewModelScope.launch { fetchHome(false) }
    }

    /** Loads the dashboard from the server again. */
    fun refreshDashboard() {
        viewModelScope.launch { fetchHome(true) }
    }

    /**
     * Fetches the tasks and job sections with the server's section order and publishes them as
     * the home items; a failed fetch that was not served from the cache is published as the
     * dashboard state.
     */
    suspend fun fetchHome(ignoreCache: Boolean) {
        // Passes true as the second flag, whereas fetchDashboardItems takes that flag from its
        // caller.
        val response = repo.fetchTasks(ignoreCache, true)
        if (response.status == NetworkResult.STATUS_SUCCESS) {
            val result = response.data.result
            _jobAvailableInCity.value = DashboardData(task = result?.task, jobAvailableInCity = result?.jobAvailableInCityOf?.jobAvailableInCityOf)
            // A null built list becomes an empty list here instead of throwing.
            homeItems.value = TaskListBuilder.buildList(response.data, true).orEmpty()
            dashboardState.value = null
            // AppState is marked as loaded only after a successful fetch.
            AppState.setHomeLoaded(true)
        } else if (!response.fromCache) {
            // As in fetchDashboardItems, a failure served from the cache leaves the state
            // unchanged.
            dashboardState.value = response.data.errors.joinToString(separator = " >>>>> ") { it.message.toString() }
        }
    }

    /** The user's answer to the fraud question: whether it was answered, and whether money was asked. */
    fun updateFraudState(answered: Boolean, askedForMoney: Boolean) {
        savedStateHandle["fraud_answered"] = answered
        savedStateHandle["fraud_asked_for_money"] = askedForMoney
    }

    /**
     * Read from the app's SharedPreferences rather than the saved state, so the value lasts across
     * app launches.
     */
    fun isTooltipShown(): Boolean = AppPreferences.preferences.getBoolean("voice_tooltip_shown", false)

    /**
     * Uses the same key as setHomeScrollOffset, so both names read and write one value.
     */
    fun setHomeScrollState(state: Parcelable?) = setHomeScrollOffset(state)

    fun getHomeScrollState(): Parcelable? = getHomeScrollOffset()

    fun setFirstCarouselState(state: Parcelable?) { savedStateHandle["first_carousel_state"] = state }

    fun getFirstCarouselState(): Parcelable? = savedStateHandle["first_carousel_state"]

    fun setSecondCarouselState(state: Parcelable?) { savedStateHandle["second_carousel_state"] = state }

    fun getSecondCarouselState(): Parcelable? = savedStateHandle["second_carousel_state"]

    fun setThirdCarouselState(state: Parcelable?) { savedStateHandle["third_carousel_state"] = state }

    fun getThirdCarouselState(): Parcelable? = savedStateHandle["third_carousel_state"]

    fun setFourthCarouselState(state: Parcelable?) { savedStateHandle["fourth_carousel_state"] = state }

    fun getFourthCarouselState(): Parcelable? = savedStateHandle["fourth_carousel_state"]

    fun setSectionExpanded(expanded: Boolean) { savedStateHandle["section_expanded"] = expanded }

    fun isSectionExpanded(): Boolean = savedStateHandle["section_expanded"] ?: false

    fun saveAdapterState(state: android.os.Bundle?) { savedStateHandle["home_adapter_state"] = state }

    fun getAdapterState(): android.os.Bundle? = savedStateHandle["home_adapter_state"]

}
