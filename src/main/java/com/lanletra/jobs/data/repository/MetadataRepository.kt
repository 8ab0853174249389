package com.lanletra.jobs.data.repository

import app.config.AppPreferences
import app.config.PreferencesManager
import app.util.CatalogDataSource
import app.util.CityDao
import app.util.ConfigDataSource
import app.util.EventDataSource
import app.util.LocaleDataSource
import app.util.SkillDao
import app.util2.fromJsonList
import app.util2.toJsonList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.entities.CategoryEntity
import com.lanletra.jobs.data.entities.CityEntity
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.JobTitles
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.data.entities.Qualification
import com.lanletra.jobs.data.entities.LocaleEntity
import com.lanletra.jobs.data.entities.Skill
import com.lanletra.jobs.data.entities.SkillEntity
import com.lanletra.jobs.data.entities.StateEntity
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.entities.metadata.MetadataEntity
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.responsebody.MetaAudio
import com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import wrappers.Resource
import wrappers.ResultEnvelope
import wrappers.ResultError
import java.io.Serializable

/**
 * The metadata lists (cities, skills, job titles, categories, search keywords, the learn tab's
 * feedback options and the audio introduction's settings): fetched from the server and cached in
 * the app database or the preferences. The metadata table records the version each list was
 * cached at, so that [fetchMetadata] can tell which lists changed.
 */
class MetadataRepository(
    val apiInterface: ApiInterface,
    val catalogDataSource: CatalogDataSource,
    val skillDao: SkillDao,
    val metadataEntity: MetadataEntity,
    val configDataSource: ConfigDataSource,
    val eventDataSource: EventDataSource,
    val cityDao: CityDao,
    val categoryEntity: CategoryEntity,
    val localeEntity: LocaleEntity,
    val localeDataSource: LocaleDataSource,
    val stateEntity: StateEntity,
    val cityEntity: CityEntity,
    val skillEntity: SkillEntity,
    val database: Database,
    val preferencesManager: PreferencesManager
) {
    private val moshi = Moshi.Builder().build()

    /**
     * The metadata lists that the server offers, each with the version it offers as name and, as
     * hash, the version cached here when that is the same one (null when the list must be fetched).
     */
    suspend fun fetchMetadata(): Resource<ResultEnvelope<List<Metadata>>> {
        return try {
            val versions = apiInterface.getVersions().data?.versions
            val offered = linkedMapOf(
                "js_cities" to versions?.cities,
                "categories" to versions?.categories,
                "qualifications" to versions?.qualifications,
                "skills" to versions?.skills,
                "languages" to versions?.languages
            )
            val result = offered.mapNotNull { (type, version) ->
                version?.toString()?.let { name ->
                    Metadata(metadataEntity.getMetadata(type)?.hash?.takeIf { it == name }, name, type)
                }
            }
            Resource.success(ResultEnvelope(result))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Resource.error(ResultEnvelope(emptyList<Metadata>(), listOf(ResultError(e.message))))
        }
    }

    /** Records that the list of [metadata]'s type is now cached at the version [Metadata.name]. */
    fun saveMetadata(metadata: Metadata) {
        metadataEntity.insertMetadata(Metadata(metadata.name, metadata.name, metadata.type))
    }

    fun saveSkills(skills: List<Skill>) {
        skillDao.insertSkills(skills)
    }

    suspend fun fetchAndCacheSkills(force: Boolean, name: String?, prefetch: Boolean) =
        fetchAndCache("skills", force, name, prefetch, { skillDao.getSkillList().isEmpty() }, { skillDao.getSkillList() }) {
            val skills = apiInterface.getSkills().data?.skills?.options ?: emptyList()
            database.openHelper.writableDatabase.execSQL("DELETE FROM skill")
            saveSkills(skills)
            skills
        }

    /** [hashs], when given, is the cities' version the caller already holds: that version is not fetched again. */
    suspend fun fetchAndCacheCities(force: Boolean, name: String?, hashs: String?, prefetch: Boolean) =
        fetchAndCache("js_cities", force && (hashs == null || hashs != name), name, prefetch, { cityDao.countCities() == 0 }, { cityDao.countCities() }) {
            val cities = apiInterface.getCities().data?.cities?.options ?: emptyList()
            database.openHelper.writableDatabase.execSQL("DELETE FROM location_city")
            cityDao.insertCities(cities)
            cities.size
        }

    suspend fun fetchAndCacheJobTitles(force: Boolean, name: String?, prefetch: Boolean) =
        fetchAndCache("job_titles", force, name, prefetch, { eventDataSource.getJobTitles().isEmpty() }, { eventDataSource.getJobTitles() as List<JobTitles> }) {
            val titles = apiInterface.getJobTitles().data?.jobTitles?.options ?: emptyList()
            database.openHelper.writableDatabase.execSQL("DELETE FROM job_titles")
            eventDataSource.insertJobTitles(titles)
            titles
        }

    /** The search keywords; the terms the user searched for stay when the server's list is replaced. */
    suspend fun fetchAndCacheSearchKeywords(force: Boolean, name: String?, prefetch: Boolean) =
        fetchAndCache("search_keywords", force, name, prefetch, { configDataSource.getKeywords().none { !it.local } }, { configDataSource.getKeywords() }) {
            val terms = apiInterface.getKeywords().data?.keywords?.options ?: emptyList()
            configDataSource.deleteRemoteKeywords()
            val local = configDataSource.getKeywords().map { it.label }.toSet()
            configDataSource.insertKeywords(terms.filter { it !in local }.map { Keywords(label = it) })
            configDataSource.getKeywords()
        }

    suspend fun fetchAndCacheLearnTabFeedback(force: Boolean, name: String?, prefetch: Boolean) =
        fetchAndCache("learn_tab_feedback_options", force, name, prefetch, { AppPreferences.getLearnTabFeedbackOptions().isNullOrEmpty() }, {
            moshi.adapter(MetaLearnFeedback::class.java).fromJson(AppPreferences.getLearnTabFeedbackOptions()!!)
        }) {
            val feedback = apiInterface.getLearnFeedbackOptions().data ?: MetaLearnFeedback()
            AppPreferences.setLearnTabFeedbackOptions(moshi.adapter(MetaLearnFeedback::class.java).toJson(feedback))
            feedback
        }

    /** The audio introduction's samples and recording time, kept in the preferences. */
    suspend fun fetchAndCacheAudioFiles(force: Boolean, name: String?, prefetch: Boolean) =
        fetchAndCache("js_audio", force, name, prefetch, { metadataEntity.getMetadata("js_audio")?.hash == null }, {
            MetaAudio(AppPreferences.getAudioSampleHindiUrl(), AppPreferences.getAudioSampleEnglishUrl())
        }) {
            val audio = apiInterface.getAudioMetadata().data?.audioMD ?: MetaAudio()
            AppPreferences.setAudioSampleHindiUrl(audio.sampleUrlHindi)
            AppPreferences.setAudioSampleEnglishUrl(audio.sampleUrlEnglish)
            audio.recordingTimeAllowed?.let { AppPreferences.setAudioRecordTime(it) }
            audio
        }

    /** The qualifications that the server offers, in its order; a failed call is returned as an error. */
    suspend fun fetchQualifications(): Resource<ResultEnvelope<List<Qualification>?>> = try {
        Resource.success(ResultEnvelope(apiInterface.getQualifications().data?.qualifications?.options ?: emptyList()))
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Resource.error(ResultEnvelope(null, listOf(ResultError(e.message))))
    }

    /**
     * The job categories, kept in the preferences with the most a user may pick; [saveLimits] also
     * stores that limit.
     */
    suspend fun fetchAndCacheMetadata(force: Boolean, saveLimits: Boolean) =
        fetchAndCache("categories", force, null, false, { AppPreferences.getJobCategories(moshi).isEmpty() }, { AppPreferences.getJobCategories(moshi) }) {
            val response = apiInterface.getCategories().data
            val categories = response?.categories?.options ?: emptyList()
            AppPreferences.setJobCategories(moshi.toJsonList(JobCategory::class.java, categories))
            if (saveLimits) {
                response?.maxAllowedCategories?.let { AppPreferences.setMaxAllowedCategories(it) }
            }
            moshi.fromJsonList(JobCategory::class.java, moshi.toJsonList(JobCategory::class.java, categories))
        }

    /** The cached search keywords that hold [key], closest first; an empty key gives them all. */
    suspend fun getValue(key: String): Serializable {
        val query = key.trim().lowercase()
        val matches = configDataSource.getKeywords().mapNotNull { keyword ->
            val label = keyword.label.lowercase()
            when {
                query.isEmpty() -> keyword
                label.contains(query) -> keyword.also { it.similarityScore = query.length.toDouble() / label.length }
                else -> null
            }
        }.sortedWith(compareByDescending<Keywords> { it.local }.thenByDescending { it.similarityScore })
        return ArrayList(matches)
    }

    /** Keeps a term the user searched for among the keywords, as a local one. */
    fun recordLabel(label: String): Job = CoroutineScope(Dispatchers.IO).launch {
        if (label.isNotBlank()) {
            configDataSource.insertKeywords(listOf(Keywords(label = label.trim(), local = true)))
        }
    }

    /**
     * The list of [type]: the cached one unless [force] is set, or (when not a [prefetch]) nothing
     * is cached yet; offline, whatever is cached. After a fetch the list's version [name] is recorded.
     */
    private suspend fun <T> fetchAndCache(
        type: String,
        force: Boolean,
        name: String?,
        prefetch: Boolean,
        isCacheEmpty: () -> Boolean,
        readCache: () -> T?,
        fetch: suspend () -> T
    ): Resource<ResultEnvelope<T?>> {
        return try {
            val empty = isCacheEmpty()
            if ((!force && (prefetch || !empty)) || (!empty && !preferencesManager.isNetworkAvailable())) {
                return Resource.success(ResultEnvelope(if (empty) null else readCache()), true)
            }
            val result = fetch()
            if (name != null) {
                saveMetadata(Metadata(null, name, type))
            }
            Resource.success(ResultEnvelope(result))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Resource.error(ResultEnvelope(null, listOf(ResultError(e.message))))
        }
    }
}
