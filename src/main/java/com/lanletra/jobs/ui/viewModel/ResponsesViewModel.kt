package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lanletra.jobs.data.repository.ResponsesRepository
import kotlinx.coroutines.Dispatchers

/** The responses tab: the jobs applied to, their unread count and the list's scroll position. */
class ResponsesViewModel(
    private val responsesRepository: ResponsesRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    fun loadApplies(): LiveData<Any?> = liveData(Dispatchers.IO) { emit(responsesRepository.getApplies()) }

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
        private const val LIST_STATE = "list"
    }
}
