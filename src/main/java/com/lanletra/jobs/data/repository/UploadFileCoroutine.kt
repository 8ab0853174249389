package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.FileResponse
import app.models.UploadType
import to.d0_2
import to.o0_2

class UploadFileCoroutine(
    private val fileType: UploadType,
    private val repository: ProfileRepository,
    private val type: o0_2?,
    private val multipart: d0_2?
) {
    suspend fun execute() =
        try {
            val apiInterface = repository.apiInterface
            val response = apiInterface.uploadFile(type, multipart)
            // Null or non-FileResponse data throws here and is returned as NetworkError.
            val fileResponse = response.data as FileResponse
            // Pairs the result with fileType so callers can tell uploads apart.
            NetworkSuccess(Pair(fileType, fileResponse))
        } catch (e: Exception) {
            NetworkError(e)
        }
}
