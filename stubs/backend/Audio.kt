// Stands in for the app's backend: the user's audio introduction (upload, delete) on the in-memory server.
package backend

/** One part of a multipart/form-data body: a form field, or a file with its name and type. */
class MultipartPart(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = bytes.toString(Charsets.UTF_8)
}

/**
 * The parts of a multipart/form-data [body] under their field names (a field given twice keeps the
 * last); [contentType] names the boundary.
 */
internal fun parseMultipart(contentType: String, body: ByteArray): Map<String, MultipartPart> {
    val boundary = contentType.substringAfter("boundary=", "").trim().trim('"')
    if (boundary.isEmpty()) throw BackendServer.HttpError(400, "Malformed multipart body")
    // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
    val text = String(body, Charsets.ISO_8859_1)
    val delimiter = "--$boundary"
    val parts = LinkedHashMap<String, MultipartPart>()
    var start = text.indexOf(delimiter)
    while (start >= 0) {
        val headersStart = start + delimiter.length
        if (text.startsWith("--", headersStart)) break
        val next = text.indexOf("\r\n$delimiter", headersStart)
        if (next < 0) throw BackendServer.HttpError(400, "Malformed multipart body")
        val headersEnd = text.indexOf("\r\n\r\n", headersStart)
        if (headersEnd < 0 || headersEnd > next) throw BackendServer.HttpError(400, "Malformed multipart body")
        val headers = text.substring(headersStart, headersEnd).split("\r\n").filter { it.isNotBlank() }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"].orEmpty()
        val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        val filename = Regex("""\bfilename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        if (name != null) {
            parts[name] = MultipartPart(name, filename, headers["content-type"], body.copyOfRange(headersEnd + 4, next))
        }
        start = next + 2
    }
    return parts
}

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
        val file = (request.body as? Map<*, *>)?.values?.filterIsInstance<MultipartPart>()
            ?.firstOrNull { it.filename != null }
            ?: throw BackendServer.HttpError(400, "No audio file")
        if (file.bytes.isEmpty()) throw BackendServer.HttpError(400, "The audio file is empty")
        val duration = (request.field("duration") as? MultipartPart)?.text?.trim()?.toIntOrNull()
            ?: throw BackendServer.HttpError(400, "No duration")
        val recording = Recording((nextId++).toString(), file.filename!!, file.bytes, duration)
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
