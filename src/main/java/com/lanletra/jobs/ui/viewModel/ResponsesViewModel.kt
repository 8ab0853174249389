package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.repository.ResponsesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The responses tab: the jobs applied to, their unread count and the list's scroll position. */
class ResponsesViewModel(
    private val responsesRepository: ResponsesRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** The answers of the applies list, each a NetworkResult of AppliesResponse. */
    val applies = MutableLiveData<Any?>()

    /** Loads the applies list into [applies] (ResponsesLoadCoroutine). */
    fun loadApplies() {
        viewModelScope.launch { ResponsesLoadCoroutine(this@ResponsesViewModel).run() }
    }

    fun loadUnreadCount(): LiveData<Any?> = liveData(Dispatchers.IO) { emit(responsesRepository.getUnreadCount()) }

    fun visitResponseTab(): LiveData<Any?> = liveData(Dispatchers.IO) { emit(responsesRepository.visitResponseTab()) }

    /** The filter tab chosen (its id) and its position, kept while the tab's view is gone. */
    var tabId: Int? = null
    var position: Int? = null

    fun setListState(state: Parcelable?) {
        savedStateHandle[LIST_STATE] = state
    }

    fun getListState(): Parcelable? = savedStateHandle[LIST_STATE]

    companion object {
        @JvmStatic
        fun getResponsesRepository(model: ResponsesViewModel): ResponsesRepository = model.responsesRepository

        private const val LIST_STATE = "list"
    }
}
