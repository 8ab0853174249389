/*
 * Refreshes the local skill table from the server, unless cached skills exist and the sync is not
 * forced, and then optionally saves metadata. SyncSkillsSuspend holds force and metadata so the
 * sync can be run as a suspend block. The extension uses MetadataRepository's skillDao, database,
 * apiInterface, saveSkills and saveMetadata. Each exception is recorded with Crashlytics and
 * returned as NetworkError.
 */
package com.lanletra.jobs.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.ResponseData
import com.lanletra.jobs.data.network.responsebody.MetadataResponse
import kotlinx.coroutines.CoroutineScope

private suspend fun MetadataRepository.syncSkillsSuspend(
    force: Boolean,
    metadata: Metadata?
): NetworkResult<Any?> {
    try {
        val cachedSkills = skillDao.getSkillList()
        // With force false and a non-empty cache, the cached list is returned with no request. An
        // empty or null cache always fetches.
        if (!cachedSkills.isNullOrEmpty() && !force) {
            return NetworkSuccess(cachedSkills)
        }
        val skillsResp = apiInterface.getSkills() as ResponseData<MetadataResponse>

        // The rows are deleted only after the fetch has succeeded, so a failed request keeps the
        // old skills.
        database.openHelper.writableDatabase.execSQL("DELETE FROM skill")
        val skillList = skillsResp.data?.skills?.options ?: emptyList()
        saveSkills(skillList)
        if (metadata != null) {
            saveMetadata(metadata)
        }
        // When the server sends no options, an empty list is saved, but the result holds null.
        return NetworkSuccess(skillsResp.data?.skills?.options)
    } catch (exception: Exception) {
        CrashReporter.getInstance().recordException(exception)
        return NetworkError(exception)
    }
}

/**
 * The skills sync as a coroutine block, so that a view model can run it with `withContext`.
 */
class SyncSkillsSuspend(
    private val repository: MetadataRepository,
    private val force: Boolean,
    private val metadata: Metadata?
) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> =
        repository.syncSkillsSuspend(force, metadata)
}
