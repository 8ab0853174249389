/*
 * Uploads one multipart file through the profile API and returns NetworkSuccess pairing the
 * response with the caller's UploadType, or NetworkError on any exception.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.FileResponse
import app.models.UploadType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadFileCoroutine(
    private val fileType: UploadType,
    private val repository: ProfileRepository,
    private val type: RequestBody?,
    private val multipart: MultipartBody.Part?
) {
    suspend fun execute() =
        try {
            val apiInterface = repository.apiInterface
            val response = apiInterface.uploadFile(type, multipart)
            // The cast is non-null, so null or other-typed data throws and is reported as
            // NetworkError.
            val fileResponse = response.data as FileResponse
            NetworkSuccess(Pair(fileType, fileResponse))
        } catch (e: Exception) {
            NetworkError(e)
        }
}
