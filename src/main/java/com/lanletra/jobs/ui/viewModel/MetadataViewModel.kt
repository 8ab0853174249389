/*
 * Loads metadata lists through MetadataRepository on the IO dispatcher and hands each result back
 * in a new MutableLiveData made for that call, so every caller observes its own single value
 * rather than shared state. Most loaders post either the repository result or, on
 * NetworkResult.STATUS_ERROR, an error message, which is why the LiveData type is Any and the
 * caller must check the type. loadAll fetches the metadata index and, for each entry,
 * dispatchMetadataLoad picks a loader by the entry's type string. The keyword, language and
 * category helpers read values that are already stored and reshape them for the UI.
 */
package com.lanletra.jobs.ui.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.config.AppPreferences
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Language
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.repository.MetadataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource
import java.io.Serializable

/**
 * The repository comes in through the constructor, so a factory must supply it; every coroutine
 * here runs in viewModelScope and is cancelled when the view model is cleared.
 */
class MetadataViewModel(private val metadataRepo:MetadataRepository):ViewModel() {

    /** The repository this view model loads through. */
    val metadataRepository: MetadataRepository get() = metadataRepo
    private var error = MutableLiveData<Any>()

    /**
     * Suspends on the repository lookup, so it must be called from a coroutine; callers cast the
     * Serializable to the type they expect, as findKeywords does.
     */
    suspend fun getMetadataValue(key: String): Serializable {
        return metadataRepo.getValue(key)
    }

    fun loadSearchKeywords(metadata: Metadata, prefetch: Boolean):MutableLiveData<Any>{
        // Each call makes a new LiveData, so the caller must observe the returned instance, and a
        // second call never reaches the first call's observers.
        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            // The first argument is true only when the entry carries no hash; prefetch is passed
            // through unchanged.
            val res =  metadataRepo.fetchAndCacheSearchKeywords(metadata.hash == null, metadata.name,prefetch)

            if(res.status == NetworkResult.STATUS_ERROR){
                // postValue is needed because the block runs on Dispatchers.IO, and setValue
                // throws when it is called off the main thread.
                _metadata.postValue(res.data.errors.first().message)
            }else {
                _metadata.postValue(res.data.result)
            }
        }

        return _metadata
    }

    fun loadLearnTabFeedback(metadata: Metadata, prefetch: Boolean):MutableLiveData<Any>{
        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            val res =  metadataRepo.fetchAndCacheLearnTabFeedback(metadata.hash == null,metadata.name,prefetch)

            if(res.status == NetworkResult.STATUS_ERROR){
                _metadata.postValue(res.data.errors.first().message)
            }else {
                _metadata.postValue(res.data.result)
            }
        }
        return _metadata
    }

    fun loadJobTitles(metadata: Metadata, prefetch: Boolean):MutableLiveData<Any>{

        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            val res =  metadataRepo.fetchAndCacheJobTitles(metadata.hash == null,metadata.name,prefetch)

            if(res.status == NetworkResult.STATUS_ERROR){
                // The safe calls post null when the error list itself is null.
                _metadata.postValue(res.data.errors?.first()?.message)
            }else {
                _metadata.postValue(res.data.result)
            }
        }
        return _metadata

    }


    fun loadJsCities(metadata: Metadata, prefetch: Boolean):MutableLiveData<Any>{

        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            // hashs is passed as null, and on success the LiveData gets true rather than the
            // cities.
            val res =  metadataRepo.fetchAndCacheCities(metadata.hash == null, metadata.name, hashs = null,prefetch)

            if(res.status == NetworkResult.STATUS_ERROR){
                _metadata.postValue(res.data.errors?.first()?.message)
            }else {
                _metadata.postValue(true)
            }
        }
        return _metadata
    }

    /** The qualifications that the server offers: their list, or the first error's message. */
    fun loadQualifications(): MutableLiveData<Any> {
        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            val res = metadataRepo.fetchQualifications()
            if (res.status == NetworkResult.STATUS_ERROR) {
                _metadata.postValue(res.data.errors?.first()?.message)
            } else {
                _metadata.postValue(res.data.result)
            }
        }
        return _metadata
    }

    /**
     * The job categories that a user picks from at registration: their list, or the first error's
     * message; [defaultsOnly] also keeps the most a user may pick.
     */
    fun getMetadata(defaultsOnly: Boolean): MutableLiveData<Any> {
        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            // The first flag is fixed at false here, while fetchWithDefaults lets the caller
            // choose it.
            val res = metadataRepo.fetchAndCacheMetadata(false, defaultsOnly)
            if (res.status == NetworkResult.STATUS_ERROR) {
                _metadata.postValue(res.data.errors?.first()?.message)
            } else {
                _metadata.postValue(res.data.result)
            }
        }
        return _metadata
    }

    fun loadAll(): MutableLiveData<Any> {

        val _metadata = MutableLiveData<Any>()

        viewModelScope.launch (Dispatchers.IO){
            // The index is fetched first, then each entry starts its own loader coroutine. The
            // index can therefore be posted before those loads finish, and nothing observes the
            // LiveData they return.
            val metaData = metadataRepo.fetchMetadata()

            metaData.data.result.forEach {
                Log.d("MetaDataViewModel", "it.type: ${it.type}")
                dispatchMetadataLoad(it) }

            // Posts the whole repository result, status included, not only the list.
            _metadata.postValue(metaData)
        }

        return _metadata
    }

    fun fetchWithDefaults(force: Boolean = false): MutableLiveData<Any> {
        val _metadata = MutableLiveData<Any>()

        viewModelScope.launch(Dispatchers.IO) {
            // Posts the raw repository result with the defaults flag set to true; force is false
            // unless the caller passes it.
            val metaData = metadataRepo.fetchAndCacheMetadata(force,true)
            _metadata.postValue(metaData)
        }
        return _metadata
    }

    private fun dispatchMetadataLoad(it: Metadata) {
        // Types not listed here are skipped, and every listed type is loaded with prefetch true.
        // For example, an entry of type "skills" goes to loadSkills(it, true), which posts true on
        // success.
        when(it.type){
            "search_keywords" -> loadSearchKeywords(it,true)
            "js_cities" -> loadJsCities(it,true)
            "skills" -> loadSkills(it,true)
            "learn_tab_feedback_options" -> loadLearnTabFeedback(it,true)
            "job_titles" -> loadJobTitles(it,true)
            "js_audio" -> loadOfflineAudios(it,true)
        }
    }

    private fun loadOfflineAudios(metadata: Metadata, prefetch: Boolean): LiveData<Any> {
        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            val res =  metadataRepo.fetchAndCacheAudioFiles(metadata.hash == null,metadata.name,prefetch)

            if(res.status == NetworkResult.STATUS_ERROR){
                _metadata.postValue(res.data.errors?.first()?.message)
            }else {
                _metadata.postValue(res.data.result)
            }
        }
        return _metadata
    }

    private fun loadSkills(metadata: Metadata, prefetch: Boolean): LiveData<Any> {

        val _metadata = MutableLiveData<Any>()
        viewModelScope.launch(Dispatchers.IO) {
            val res =  metadataRepo.fetchAndCacheSkills(metadata.hash == null, metadata.name, prefetch)

            if(res.status == NetworkResult.STATUS_ERROR){
                _metadata.postValue(res.data.errors?.first()?.message)
            }else {
                _metadata.postValue(true)
            }
        }
        return _metadata
    }

    fun recordLabel(label: String) = metadataRepo.recordLabel(label)

    /** Stores [step] as the sign-in checkpoint, which the splash reads to pick the next screen. */
    fun updateCheckpoint(step: String) = AppPreferences.setCheckpointKey(step)

    /** Keeps a term the user searched for among the suggestions. */
    fun setSearchQuery(query: String) {
        recordLabel(query)
    }

    /** The cached keywords that hold [query] (all of them for null), or only the recent ones. */
    fun getKeywords(query: String?, localOnly: Boolean): LiveData<List<Keywords>> = liveData(Dispatchers.IO) {
        // The liveData builder runs the block on IO once it has an active observer, and it emits a
        // single list.
        emit(findKeywords(query, localOnly))
    }

    /**
     * The cast is unchecked: a value that is not a List throws ClassCastException at once, while a
     * wrong element type only fails when an element is read. A null query looks up the
     * empty-string key. localOnly true keeps only entries whose local is set; false keeps every
     * entry.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun findKeywords(query: String?, localOnly: Boolean): List<Keywords> =
        (metadataRepo.getValue(query ?: "") as List<Keywords>).filter { !localOnly || it.local }

    /** The languages that the profile offers (the stored user's), as the basic details editor's chips. */
    fun getLanguages(): MutableLiveData<List<Language>> {
        val languages = MutableLiveData<List<Language>>()
        viewModelScope.launch(Dispatchers.IO) {
            // A missing user or a null language list gives an empty list. Languages without an id
            // are dropped, and a null name becomes an empty string.
            val offered = metadataRepo.database.userDao().getUser()?.languagesKnown.orEmpty()
            languages.postValue(offered.mapNotNull { language -> language.id?.let { Language(it, language.name.orEmpty()) } })
        }
        return languages
    }

    /**
     * The registration job roles of the metadata as a wrappers.Resource: the list on success, an
     * empty list with the error status otherwise.
     */
    fun fetchCategories(): LiveData<wrappers.Resource<MutableList<JobCategory>>> =
        getMetadata(true).map { value ->
            if (value is List<*>) wrappers.Resource.success(value.filterIsInstance<JobCategory>().toMutableList())
            else wrappers.Resource.error(mutableListOf())
        }

    /**
     * Both category mappings keep only the JobCategory elements of the list. A value that is not a
     * list becomes an error Resource, whose message is that value only when it is a String.
     */
    companion object {
        /**
         * The registration job roles of [model]'s metadata as a Resource: the list, or the error's
         * message. key, refresh and flags are the experience step's defaults.
         */
        @JvmStatic
        fun getJobCategories(model: MetadataViewModel, key: String?, refresh: Boolean, flags: Int): LiveData<Resource<List<JobCategory>>> =
            model.getMetadata(true).map { value ->
                if (value is List<*>) Resource(value.filterIsInstance<JobCategory>()) else Resource(null, value as? String)
            }
    }
}
