/*
 * Returns the keyword list, serving the locally stored keywords when there are any and no refresh
 * was asked for. Otherwise it fetches keywords from the API, numbers them by position, replaces
 * the stored set and hands the list to the skill repository. Any exception is recorded with
 * Crashlytics and returned as a NetworkError.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.entities.KeywordsV2
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess

class FetchKeywordsContinuation(private val skillRepository: SkillRepository, private val fetchData : Boolean) {

    suspend fun run(): NetworkResult<List<KeywordsV2>?> {

        return try {
            val keywords = skillRepository.localeEntity.getKeywords()
            // Cached keywords are served unless a refresh is requested
            if (keywords.isNotEmpty() && !fetchData) {
                NetworkSuccess(keywords)
            } else {
                val data = skillRepository.apiInterface.getKeywordsV2().data

                // Stays null when the response has no keyword list; then the store is cleared, an
                // empty list is inserted, saveKeywords is skipped and NetworkSuccess(null) is
                // returned.
                var keywordsV2 : MutableList<KeywordsV2> ?= null

                data?.keywords?.let { keywordList ->
                    keywordsV2 = mutableListOf()
                    for ((index, value) in keywordList.withIndex()) {
                        // The id is the position in the response, so the first keyword gets 0.
                        keywordsV2?.add(KeywordsV2(index, value.searchTerm, value.searchCount, false))
                    }
                }

                // Clearing before inserting keeps only the latest response stored.
                skillRepository.localeEntity.clearKeywords()
                skillRepository.localeEntity.insertKeywords(keywordsV2 ?: listOf())

                keywordsV2?.let { skillRepository.saveKeywords(it) }

                NetworkSuccess(keywordsV2)
            }
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            NetworkError(e)
        }
    }
}
