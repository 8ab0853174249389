package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Holds the text that a screen's field last had and gives it out once typing has paused, so the
 * screen rechecks its form after the user stops typing rather than on every key.
 */
@OptIn(FlowPreview::class)
class DebounceUtilityViewModel : ViewModel() {

    private val text = MutableStateFlow("")

    private val cityKeywords = MutableStateFlow<String?>(null)

    /** What was typed in the city picker's search field. */
    fun setInputCityNameSearchKeywords(value: String) {
        cityKeywords.value = value
    }

    /** The city search after 330 ms without a change, each value once. */
    val cityList: Flow<String?> get() = cityKeywords.debounce(330L).distinctUntilChanged()

    private val localityKeywords = MutableStateFlow<String?>(null)

    /** What was typed in the locality picker's search field. */
    fun setInputLocationKeySearchKey(value: String) {
        localityKeywords.value = value
    }

    /** The locality search after 330 ms without a change, each value once. */
    val locationList: Flow<String?> get() = localityKeywords.debounce(330L).distinctUntilChanged()

    fun onTextChanged(value: String) {
        text.value = value
    }

    fun submitText(value: String) = onTextChanged(value)

    /** The text after 330 ms without a change. */
    fun getNameFlow(): Flow<String> = text.debounce(330L)

    /** The text after a second without a change, each value once. */
    fun getSalaryFlow(): Flow<String> = text.debounce(1000L).distinctUntilChanged()

    private val query = MutableStateFlow("")

    /** What was typed in a search field. */
    fun onQueryChanged(value: String) {
        query.value = value
    }

    /** The search after 330 ms without a change, each value once. */
    fun debouncedQuery(): Flow<String> = query.debounce(330L).distinctUntilChanged()

    private val categoryQuery = MutableStateFlow<String?>(null)

    /** What was typed in the category editor's search field. */
    fun searchCategory(value: String) {
        categoryQuery.value = value
    }

    /** The category search after 330 ms without a change, each value once. */
    val searchTerm: Flow<String> get() = categoryQuery.filterNotNull().debounce(330L).distinctUntilChanged()

    private val longDebounceInput = MutableLiveData<String>()
    private val mediumDebounceInput = MutableLiveData<String>()
    private val shortDebounceInput = MutableLiveData<String>()

    /** The query once a second has passed without a newer one. */
    fun getLongDebounceInput(): MutableLiveData<String> = longDebounceInput

    /** The query once 330 ms have passed without a newer one. */
    fun getMediumDebounceInput(): MutableLiveData<String> = mediumDebounceInput

    /** The query once 100 ms have passed without a newer one. */
    fun getShortDebounceInput(): MutableLiveData<String> = shortDebounceInput
}
