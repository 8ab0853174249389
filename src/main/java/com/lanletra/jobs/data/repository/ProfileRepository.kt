/*
 * Wraps the profile, file and audio calls of ApiInterface and the local user and session tables.
 * Profile edits go through buildProfileBody, which serializes each set section of an EditUserBody
 * with Moshi into one JSON object. Users that the server returns from getProfile and the
 * EditUserBody updateUser are written to userDao, so the flows from observeUser and
 * getUserLiveData get them. Results come back in several forms: some calls go through safeApiCall
 * and return NetworkResult, some return NetworkResult2 as ApiSuccessState or ApiErrorState, and
 * fetchFile, getUnreadCount and uploadAudio let exceptions reach the caller.
 */
package com.lanletra.jobs.data.repository

import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import app.config.AppPreferences
import app.config.NetworkUtils
import app.models.UploadType
import app.requestbody.EditUserBody
import app.util.SessionDao
import app.util.UserDao
import com.lanletra.jobs.data.entities.Session
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.responsebody.AudioFileResponse
import com.lanletra.jobs.data.network.responsebody.FileResponse
import com.lanletra.jobs.data.network.responsebody.GenerateCVResponse
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.UnreadCountBody
import com.lanletra.jobs.data.network.NetworkResult2
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class ProfileRepository(
    val apiInterface: ApiInterface,
    internal val userDao: UserDao,
    private val sessionDao: SessionDao,
    val jobRepository: JobRepository,
    private val moshi: Moshi,
    private val utils: NetworkUtils
) : NetworkCallExecutor() {

    companion object {
        private val TAG = ProfileRepository::class.java.simpleName
    }

    /**
     * Each non-null section is turned into JSON text by Moshi and parsed back with org.json, so it
     * nests as an object or array instead of a quoted string. A body with only email set gives
     * {"EMAIL": {...}}, and a body with nothing set sends {}. A list section must serialize to an
     * array, or the JSONArray constructor throws JSONException.
     */
    internal fun buildProfileBody(body: EditUserBody): RequestBody {
        val jsonObject = JSONObject()
        val adapter = moshi.adapter(Any::class.java)

        body.basics?.let { jsonObject.put("BASICS", JSONObject(adapter.toJson(it))) }
        body.language?.let { jsonObject.put("LANGUAGE", JSONObject(adapter.toJson(it))) }
        body.categories?.let { jsonObject.put("CATEGORIES", JSONArray(adapter.toJson(it))) }
        body.assets?.let { jsonObject.put("ASSETS", JSONObject(adapter.toJson(it))) }
        body.categoriesExperience?.let { jsonObject.put("CATEGORIES_EXPERIENCE", JSONArray(adapter.toJson(it))) }
        body.email?.let { jsonObject.put("EMAIL", JSONObject(adapter.toJson(it))) }
        body.priorExp?.let { jsonObject.put("PRIOR_EXP", JSONArray(adapter.toJson(it))) }
        body.category_details?.let { jsonObject.put("QUESTIONNAIRE", JSONArray(adapter.toJson(it))) }
        body.skills?.let { jsonObject.put("SKILLS", JSONArray(adapter.toJson(it))) }
        body.removeWorkExperience?.let { jsonObject.put("REMOVE_WORK_EXPERIENCE", JSONObject(adapter.toJson(it))) }
        body.workExperiences?.let { jsonObject.put("WORK_EXPERIENCE", JSONArray(adapter.toJson(it))) }
        body.updateNudge?.let { jsonObject.put("UPDATE_NUDGE", JSONObject(adapter.toJson(it))) }

        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /** Sends the WhatsApp consent of [request] as a profile edit; the server answers with the user. */
    suspend fun updateUser(request: request.UpdateUserRequest) = safeApiCall {
        // When the consent or its optedIn value is null, org.json's put removes the key, so BASICS
        // is sent as an empty object.
        val basics = JSONObject().put("is_whatsapp_enabled", request.whatsappConsent?.optedIn)
        apiInterface.editUserProfile(JSONObject().put("BASICS", basics).toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data
    }

    /**
     * The call is not wrapped, so a failed download throws to the caller.
     */
    suspend fun fetchFile(url: String) = apiInterface.downloadFile(url)

    /**
     * With no network this returns null before any request is made, which is different from the
     * ApiErrorState that a failed call gives.
     */
    suspend fun uploadFile(uploadType: UploadType, file: File, mimeType: String?): NetworkResult2<FileResponse?>? {
        if (!utils.isNetworkAvailable())
            return null

        // The upload type's value travels as its own form part beside the file.
        val multipartType = uploadType.value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        var resolvedMimeType = mimeType
        // When no mime type is passed, it is guessed from the file's extension; an unknown
        // extension leaves it null, and the file part then has no content type.
        if (resolvedMimeType.isNullOrEmpty()) {
            resolvedMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        }

        // Files without an extension get one derived from their mime type
        var originalFilename = file.name
        // Only names with no dot at all are changed, for example "resume" with application/pdf
        // becomes "resume.pdf". "cv.v2" and any other mime type keep the name as it is.
        if (file.name.indexOf('.') == -1 && resolvedMimeType != null) {
            when (resolvedMimeType) {
                "application/msword" ->
                    originalFilename = originalFilename + ".doc"
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ->
                    originalFilename = originalFilename + ".docx"
                "application/pdf" ->
                    originalFilename = originalFilename + ".pdf"
            }
        }

        // The resolved file name is used both as the form field's name and as the uploaded file's
        // name.
        val filePart = MultipartBody.Part.createFormData(
                originalFilename,
                originalFilename,
                file.asRequestBody(resolvedMimeType?.toMediaTypeOrNull())
        )
        // The request runs on the IO dispatcher, and any exception is returned as ApiErrorState
        // instead of being thrown.
        return withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.uploadFile(multipartType, filePart)
                ApiSuccessState(response.data)
            } catch (exception: Exception) {
                ApiErrorState(exception)
            }
        }
    }

    fun observeUser(): Flow<User?> {
        return userDao.observeUser()
    }

    fun getUserLiveData(): LiveData<User> {
        return userDao.getUserLiveData()
    }

    /**
     * The insert runs only when the Observable is subscribed, on the subscribing thread because no
     * scheduler is set. After the insert it emits the given user once, and an insert error is
     * logged and then passed on.
     */
    fun insertUser(user: User): Observable<User> {
        return Completable.fromAction { userDao.insertUser(user) }.toSingleDefault(user)
                .toObservable()
                .doOnNext { Log.d(TAG, "User inserted: $it") }
                .doOnError { Log.e(TAG, "User insert failed", it) }
    }

    /**
     * A DAO exception gives the same null as having no stored session.
     */
    fun getSession(): Session? {
        return try {
            sessionDao.getSession()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * A failed insert is swallowed, so the caller gets no sign of it.
     */
    fun saveSession(session: Session) {
        try {
            sessionDao.insert(session)
        } catch (exception: Exception) {
        }
    }

    /**
     * A failed delete is swallowed in the same way as in saveSession.
     */
    fun deleteSession(session: Session) {
        try {
            sessionDao.delete(session)
        } catch (exception: Exception) {
        }
    }

    /**
     * The complete profile from the server, stored as the user row as well. A failed call is
     * returned as ApiErrorState.
     */
    suspend fun getProfile(): NetworkResult2<ProfileResponse> = withContext(Dispatchers.IO) {
        try {
            val user = apiInterface.getCompleteUserProfile().data
            // A null user is not stored, but the call still succeeds, with a null profile.
            user?.let { userDao.insertUser(it) }
            ApiSuccessState(ProfileResponse(ProfileData(userProfile = user)))
        } catch (exception: Exception) {
            ApiErrorState(exception)
        }
    }

    /**
     * Sends the sections of [body] that are set to the server (user/v4/edit-profile); the user that
     * it answers with is stored as the user row as well.
     */
    suspend fun updateUser(body: EditUserBody): NetworkResult<User?> = withContext(Dispatchers.IO) {
        safeApiCall {
            // This uses the same body builder as editUserSkills, so both calls name their sections
            // the same way.
            val user = apiInterface.editUserProfile(buildProfileBody(body)).data
            user?.let { userDao.insertUser(it) }
            user
        }
    }

    /** Sends the skills that [body] sets (its QUESTIONNAIRE) to the skills call; the server answers with the user. */
    suspend fun editUserSkills(body: EditUserBody): NetworkResult<User?> = withContext(Dispatchers.IO) {
        // Unlike updateUser, the returned user is not written to userDao.
        safeApiCall { apiInterface.editUserSkills(buildProfileBody(body)).data }
    }

    /**
     * The skills metadata from the server. A failed call is returned as ApiErrorState.
     */
    suspend fun getSkills(): NetworkResult2<ProfileResponse> = withContext(Dispatchers.IO) {
        try {
            // Only skills is filled in, and the rest of ProfileData keeps its default values.
            ApiSuccessState(ProfileResponse(ProfileData(skills = apiInterface.getSkills().data?.skills)))
        } catch (exception: Exception) {
            ApiErrorState(exception)
        }
    }

    /**
     * Asks the server to build the CV from the profile; its address comes back. A failed call is
     * returned as NetworkError.
     */
    suspend fun generateCV(): NetworkResult<GenerateCVResponse?> = withContext(Dispatchers.IO) {
        try {
            NetworkSuccess(apiInterface.downloadCV().data)
        } catch (exception: Exception) {
            NetworkError(exception)
        }
    }

    /**
     * The unread responses count from the server.
     */
    suspend fun getUnreadCount(): UnreadCountBody? = withContext(Dispatchers.IO) {
        // Nothing is caught here, so a network or server failure throws to the caller.
        apiInterface.getUnreadCount().data
    }

    /**
     * Uploads the recorded audio introduction [file] of [durationSeconds] seconds, and keeps the
     * address that the server gives it and the file's path.
     */
    suspend fun uploadAudio(file: File, durationSeconds: Int): AudioFileResponse? = withContext(Dispatchers.IO) {
        // The part is named "file" and is always sent as audio/mp4, whatever the file's extension
        // is.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/mp4".toMediaTypeOrNull()))
        // The duration is sent as a plain-text form part, for example 30 seconds becomes the text
        // "30".
        val response = apiInterface.uploadAudioFile(part, durationSeconds.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
        // The recording's path is saved even when the server returns no data or no url. If the
        // call throws, neither value is saved.
        response.data?.audioUrl?.let { AppPreferences.setAudioUrl(it) }
        AppPreferences.setAudioRecordingFilePath(file.path)
        response.data
    }

}
