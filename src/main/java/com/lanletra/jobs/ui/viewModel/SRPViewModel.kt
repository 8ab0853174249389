package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.repository.JobRepository

/** The search results screen's state that outlives its view: the search term and scroll position. */
class SRPViewModel(
    val jobRepository: JobRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var searchTerm: String?
        get() = savedStateHandle[SEARCH_TERM]
        set(value) {
            savedStateHandle[SEARCH_TERM] = value
        }

    var scrollState: Parcelable?
        get() = savedStateHandle[SCROLL_STATE]
        set(value) {
            savedStateHandle[SCROLL_STATE] = value
        }

    companion object {
        private const val SEARCH_TERM = "search_term"
        private const val SCROLL_STATE = "srp_scroll_state"
    }
}
