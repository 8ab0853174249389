/*
 * Backs the learn and swipe feeds: each load method builds a paging source over ApiInterface, runs
 * it through a Pager cached in the caller's scope, and returns LiveData with the source's load
 * state. The remaining calls turn their arguments into JSON bodies for single requests, and the
 * TAMO calls wrap outcomes in success or error objects instead of throwing. saveSeekhoImpression
 * compares an impression with the DAO's stored rows, may write it to a file batch for
 * SeekhoImpressionLogger, and then saves it through the DAO.
 */
package com.lanletra.jobs.data.repository

import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.datasources.LearnFeedDataSource
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.datasources.SwipeFeedDataSource
import com.lanletra.jobs.data.network.datasources.SwipeFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.SubmitLearnFeedbackOptions
import dao.SeekhoImpressionDao
import impression.SeekhoImpressionLogger
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import util.Utils
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class FeedRepository(
    val apiInterface: ApiInterface,
    private val seekhoImpressionDao: SeekhoImpressionDao,
    private val utils: Utils
) : NetworkCallExecutor() {

    fun loadLearnFeed(body: LearnFeedRequestBody?, viewModelScope: CoroutineScope): FeedPagingResult {
        // A null body becomes a default LearnFeedRequestBody.
        val requestBody = body ?: LearnFeedRequestBody()
        val factory = LearnFeedDataSource(requestBody, apiInterface)
        // Pages hold 20 items and the first load also fetches 20, and the next page is requested
        // once the user is within 40 items of the loaded end. cachedIn keeps loaded pages alive in
        // viewModelScope, so later collectors reuse them.
        val pagedList = Pager(PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = PAGE_SIZE * 2, initialLoadSize = PAGE_SIZE)) { factory }.flow.cachedIn(viewModelScope)
        return FeedPagingResult(pagedList.asLiveData(), factory.loadState())
    }

    suspend fun fetchRecommendedContent(tagId: Int?, contentId: Int) = apiInterface.getRecommendedContent(
        JSONObject().apply {
            // org.json drops a key that is put with a null value, so a null tagId sends a body
            // with only content_id.
            put("tag_id", tagId)
            put("content_id", contentId)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    )

    fun loadSwipeFeed(body: SwipeFeedRequestBody?, viewModelScope: CoroutineScope): FeedPagingResult {
        // Only tagId and isSaved reach the request body; the other swipe options are set on the
        // source below.
        val requestBody = LearnFeedRequestBody(
            tagId = body?.tagId,
            isSaved = body?.isSaved ?: false
        )
        val factory = SwipeFeedDataSource(requestBody, apiInterface).apply {
            startPageNo = body?.startPageNo
            startContentId = body?.startContentId
            // The source gets tagId 0 when none is given, while the request body above keeps it
            // null.
            tagId = body?.tagId ?: 0
            seekhoNotificationVideos = body?.seekhoNotificationVideos ?: arrayListOf()
            showSeekhoVideo = body?.showSeekhoVideo ?: false
        }
        val pagedList = Pager(PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = PAGE_SIZE * 2, initialLoadSize = PAGE_SIZE)) { factory }.flow.cachedIn(viewModelScope)
        return FeedPagingResult(pagedList.asLiveData(), factory.loadState())
    }

    suspend fun saveSeekhoImpression(body: SeekhoImpressionBody?) {
        // Maps each stored contentId to its (isViewed, isTapped) pair; if two stored rows share an
        // id, the later one wins.
        val impressionBodies = linkedMapOf<Int?, Pair<Boolean?, Boolean?>>()
        seekhoImpressionDao.savedSeekhoList()?.forEach {
            impressionBodies[it?.contentId] = Pair(it?.isViewed, it?.isTapped)
        }
        // A new contentId is always saved, and identical flags are never saved. Otherwise, a
        // stored viewed row is saved again only if it was untapped and the new one is tapped, and
        // a stored unviewed row only if it was untapped. Example: stored (true, false) with new
        // (true, true) saves, while stored (false, true) with new (true, true) does not.
        val shouldSaveImpressionBody =
            if (impressionBodies.containsKey(body?.contentId)) {
                val value = impressionBodies[body?.contentId]
                if (value?.first != body?.isViewed || value?.second != body?.isTapped)
                    if (value?.first == true)
                        value?.second != true && body?.isTapped == true
                    else value?.second != true
                else false
            } else true
        if (body != null && shouldSaveImpressionBody) {
                if(SeekhoImpressionLogger.isEnabled) {
                    val impression = JSONObject().apply {
                        put("content_id", body.contentId)
                        put("position", body.position)
                        put("is_viewed", body.isViewed)
                        put("is_tapped", body.isTapped)
                        put("session_id", body.sessionId)
                        put("timestamp", body.timeStamp)
                    }
                    // Each impression is stored as its own timestamped JSON file
                    val file = File(SeekhoImpressionLogger.seekhoImpressionDir, "${Date().time}.json")
                    FileOutputStream(file).use {
                        it.write(impression.toString().toByteArray(Charsets.UTF_8))
                        it.flush()
                        it.close()
                    }
                    // Once the directory holds batchSize or more files (a null listing counts as
                    // 0), the callback fires. It fires again on each later save until files are
                    // removed.
                    if (SeekhoImpressionLogger.seekhoImpressionDir.listFiles()?.size
                            ?: 0 >= SeekhoImpressionLogger.batchSize
                    ) SeekhoImpressionLogger.onBatchReady?.invoke()
                }

            // The DAO save runs whether or not file logging is enabled.
            seekhoImpressionDao.save(listOf(body))
        }
    }

    suspend fun submitLearnFeedback(options: List<SubmitLearnFeedbackOptions>) = apiInterface.saveFeedback(
        JSONObject().apply {
            put("data", JSONArray().apply {
                options.forEach {
                    put(JSONObject().apply {
                        put("option_id", it.id)
                        // A null option text is sent as an explicit JSON null so the key stays
                        // present, unlike a plain null put.
                        put("option_text", it.optionText ?: JSONObject.NULL)
                    })
                }
            })
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    )

    suspend fun submitVideoLike(isLiked: Boolean) = apiInterface.saveVideoFeedback(
        JSONObject().apply {
            put("is_liked", isLiked)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    )

    suspend fun shareContent(contentId: Int?) = apiInterface.shareContent(contentId)

    /**
     * Returns ApiSuccessState with the data or ApiErrorState with the exception; the result is
     * typed Any, so callers must check which they got.
     */
    suspend fun getTamoQuestions(): Any =
        try {
            com.lanletra.jobs.data.network.ApiSuccessState(apiInterface.getTAMOQuestions().data)
        } catch (e: Exception) {
            com.lanletra.jobs.data.network.ApiErrorState(e)
        }

    /** Saves the TAMO screening's answers; a failed call is returned as NetworkError. */
    suspend fun saveTamoAnswers(answers: org.json.JSONArray?): com.lanletra.jobs.data.network.NetworkResult<Any?> =
        try {
            com.lanletra.jobs.data.network.NetworkSuccess(apiInterface.saveTAMOQuestions(answers).data)
        } catch (e: Exception) {
            com.lanletra.jobs.data.network.NetworkError(e)
        }

    suspend fun dismissTamo(): Any =
        try {
            // The response is ignored; reaching the next line without an exception is reported as
            // success true.
            apiInterface.dismissTamo()
            com.lanletra.jobs.data.network.ApiSuccessState(true)
        } catch (e: Exception) {
            com.lanletra.jobs.data.network.ApiErrorState(e)
        }

    companion object {
        const val PAGE_SIZE = 20
    }
}
