package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.NetworkResult2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/**
 * The LCS form's answers sent for [campaignId], as the block that LcsDataSubmitCoroutine runs on
 * the IO dispatcher; its outcome is the form's callbacks' state.
 */
class LcsDataSubmitRepoCoroutine(
    private val campaignId: Int?,
    private val repository: LcsRepository,
    private val dataArray: JSONArray,
) : suspend (CoroutineScope) -> NetworkResult2<*> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult2<*> = repository.saveAnswers(campaignId, dataArray).toState()
}
