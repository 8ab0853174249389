package com.lanletra.jobs.ui.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What one screen of the main graph hands the search results (or learn) screen: the search that
 * was made and the arguments of the page to open. The reader clears argumentsBundle once it has
 * used it.
 */
class ArgumentsViewModel : ViewModel() {

    @get:JvmName("searchTermValue") @set:JvmName("searchTermValue")
    var searchTerm: String? = null
    @get:JvmName("searchTypeValue") @set:JvmName("searchTypeValue")
    var searchType: String? = null
    @get:JvmName("typedSearchTermValue") @set:JvmName("typedSearchTermValue")
    var typedSearchTerm: String? = null
    @get:JvmName("suggestionPositionValue") @set:JvmName("suggestionPositionValue")
    var suggestionPosition: Int? = null
    @get:JvmName("searchSourceValue") @set:JvmName("searchSourceValue")
    var searchSource: String? = null

    val argumentsBundle = MutableLiveData<Bundle?>()

    fun argumentsLiveData(): MutableLiveData<Bundle?> = argumentsBundle

    fun getSrpArguments(): MutableLiveData<Bundle?> = argumentsBundle

    fun setSearchTerm(value: String?) { searchTerm = value }

    fun setSearchType(value: String?) { searchType = value }

    fun setTypedSearchTerm(value: String?) { typedSearchTerm = value }

    fun getTypedSearchTerm(): String? = typedSearchTerm

    fun setSuggestionPosition(value: Int?) { suggestionPosition = value }

    fun getSuggestionPosition(): Int? = suggestionPosition

    fun setSearchSource(value: String?) { searchSource = value }

    fun getSearchSource(): String? = searchSource
}
