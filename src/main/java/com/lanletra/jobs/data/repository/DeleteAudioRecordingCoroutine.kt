/*
 * Deletes the recording through the profile API, clears the saved audio URL and file path, and
 * returns NetworkSuccess with the response or NetworkError on any exception.
 */
package com.lanletra.jobs.data.repository

import app.config.AppPreferences
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.AudioFileResponse

class DeleteAudioRecordingCoroutine(private val repository: ProfileRepository) {
    suspend fun execute() =
        try {
            val networkCallInterface = repository.apiInterface
            val response = networkCallInterface.deleteAudioRecording()
            val audioFileResponse = response.data as AudioFileResponse?
            AppPreferences.setAudioUrl("")
            AppPreferences.setAudioRecordingFilePath("")
            NetworkSuccess(audioFileResponse)
        } catch (e: Exception) {
            NetworkError(e)
        }
}
