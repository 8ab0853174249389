// Stands in for the app's backend: the user's audio introduction (upload, delete) on the in-memory server.
package backend

/**
 * The users' audio introductions (ApiInterface.uploadAudioFile, POST user/upload-intro-audio, a
 * file part and a "duration" part; deleteAudioRecording, POST user/delete-intro-audio). The file is
 * kept on the user, whose profile then gives its address (User's audio_id and audio_url); both
 * answer AudioFileResponse.
 */
class AudioArea internal constructor(private val server: BackendServer) : BackendArea {

    /** A stored recording: its bytes, the name it was uploaded under and its length in seconds. */
    class Recording(val id: String, val filename: String, val bytes: ByteArray, val durationSeconds: Int)

    private val recordings = HashMap<Int, Recording>()
    private var nextId = 1

    /** The recording that [userId] uploaded last, or null if the user has none. */
    fun recordingOf(userId: Int): Recording? = synchronized(server.lock) { recordings[userId] }

    override fun route(request: BackendServer.Request): BackendServer.Reply? = when (request.path) {
        "/user/upload-intro-audio" -> post(request) { upload(request) }
        "/user/delete-intro-audio" -> post(request) { delete(request) }
        else -> null
    }

    private fun post(request: BackendServer.Request, answer: () -> BackendServer.Reply): BackendServer.Reply {
        if (request.method != "POST") throw BackendServer.HttpError(405, "Method not allowed")
        return answer()
    }

    private fun upload(request: BackendServer.Request): BackendServer.Reply {
        val user = server.requireUser(request)
        val file = (request.body as? Map<*, *>)?.values?.filterIsInstance<ProfileArea.Part>()
            ?.firstOrNull { it.fileName != null }
            ?: throw BackendServer.HttpError(400, "No audio file")
        if (file.bytes.isEmpty()) throw BackendServer.HttpError(400, "The audio file is empty")
        val duration = (request.field("duration") as? ProfileArea.Part)?.text?.trim()?.toIntOrNull()
            ?: throw BackendServer.HttpError(400, "No duration")
        val recording = Recording((nextId++).toString(), file.fileName!!, file.bytes, duration)
        recordings[user.id] = recording
        user.audioId = recording.id
        user.audioUrl = "${server.baseUrl}media/audio/${user.id}/${recording.id}/${recording.filename}"
        return BackendServer.Reply(linkedMapOf("audio_id" to user.audioId, "audio_url" to user.audioUrl))
    }

    private fun delete(request: BackendServer.Request): BackendServer.Reply {
        val user = server.requireUser(request)
        recordings.remove(user.id) ?: throw BackendServer.HttpError(404, "No audio introduction to delete")
        user.audioId = null
        user.audioUrl = null
        return BackendServer.Reply(linkedMapOf("audio_id" to null, "audio_url" to null), "Audio introduction deleted")
    }
}
