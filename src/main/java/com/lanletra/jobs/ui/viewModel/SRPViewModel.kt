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

    var searchTerm: String
        get() = savedStateHandle[SEARCH_TERM] ?: ""
        set(value) {
            savedStateHandle[SEARCH_TERM] = value
        }

    var scrollState: Parcelable?
        get() = savedStateHandle[SCROLL_STATE]
        set(value) {
            savedStateHandle[SCROLL_STATE] = value
        }

    /**
     * Whether the next view searches: the first view does, a view made again after its screen went
     * to the back does only when new arguments come (the results are kept meanwhile).
     */
    var shouldRefresh: Boolean? = true

    /** The list's scroll position, kept while the view is gone. */
    var recyclerState: Parcelable?
        get() = scrollState
        set(value) {
            scrollState = value
        }

    /** How the last search was made (manual, voice, suggestion). */
    private var searchType: String? = null

    fun setSearchType(value: String?) {
        searchType = value
    }

    fun updateSearchTerm(value: String) {
        searchTerm = value
    }

    fun updateSearchType(value: String?) = setSearchType(value)

    companion object {
        private const val SEARCH_TERM = "search_term"
        private const val SCROLL_STATE = "srp_scroll_state"
    }
}
