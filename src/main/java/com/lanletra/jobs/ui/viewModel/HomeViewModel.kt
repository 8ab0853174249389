package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The home screen's state that outlives its view: the list's scroll position. */
class HomeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    fun saveScrollState(state: Parcelable?) {
        savedStateHandle[SCROLL_STATE] = state
    }

    fun getScrollState(): Parcelable? = savedStateHandle[SCROLL_STATE]

    companion object {
        private const val SCROLL_STATE = "home_scroll_state"
    }
}
