// Stands in for the app's backend: the profile's generated CV and the documents that users upload.
package backend

import java.security.SecureRandom

/**
 * The profile's files, kept in memory: the CV that GET user/v3/cv builds from the user's profile
 * (a small PDF: name, phone, job roles with their experience, email), the documents that
 * POST user/upload (multipart: a "type" part and a file part) stores per user, and the files
 * themselves under files/<key>, whose address the answers carry. An uploaded "resume" becomes
 * the profile's resume ({name, url}), a "profile_photo" the profile's photo.
 */
class ProfileArea internal constructor(private val server: BackendServer) : BackendArea {

    /** A part of a multipart body: its form name, its file name (file parts only) and its bytes. */
    class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
        val text: String get() = bytes.toString(Charsets.UTF_8)
    }

    /** An answer that is a file rather than the JSON envelope. */
    class FileBody(val bytes: ByteArray, val contentType: String)

    /** A document that a user uploaded. */
    class Document(val type: String, val name: String, val contentType: String?, val bytes: ByteArray, val url: String)

    private val random = SecureRandom()
    private val files = HashMap<String, FileBody>()
    private val documents = HashMap<Int, MutableList<Document>>()
    private val cvs = HashMap<Int, MutableList<String>>()

    /** The documents that [userId] uploaded, oldest first. */
    fun documents(userId: Int): List<Document> = synchronized(server.lock) { documents[userId].orEmpty().toList() }

    /** The CVs built for [userId] (PDF bytes), oldest first. */
    fun cvs(userId: Int): List<ByteArray> = synchronized(server.lock) { cvs[userId].orEmpty().mapNotNull { files[it]?.bytes } }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        val get = request.method == "GET"
        val post = request.method == "POST"
        with(server) {
            return when {
                request.path == "/user/v3/cv" -> get.then { generateCv(requireUser(request)) }
                request.path == "/user/upload" -> post.then { upload(requireUser(request), request) }
                request.path.startsWith("/files/") -> get.then {
                    BackendServer.Reply(files[request.path.removePrefix("/files/")] ?: throw BackendServer.HttpError(404, "Not found"))
                }
                else -> null
            }
        }
    }

    private fun store(name: String, file: FileBody): String {
        val key = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) } + "/" + name
        files[key] = file
        return server.baseUrl + "files/" + key
    }

    private fun generateCv(user: BackendServer.UserRecord): BackendServer.Reply {
        val lines = mutableListOf(user.name ?: "", "Phone: ${user.phone}")
        user.email?.let { lines.add("Email: $it") }
        if (user.jobRoles.isNotEmpty()) {
            lines.add("Job roles")
            user.jobRoles.forEach { lines.add("${it["title"]} - ${experienceText(it["timeline"] as Int?)}") }
        }
        val fileName = (user.name ?: "user").replace(Regex("\\s+"), "") + "-CV.pdf"
        val url = store(fileName, FileBody(pdf(lines), "application/pdf"))
        cvs.getOrPut(user.id) { ArrayList() }.add(url.substringAfter("files/"))
        return BackendServer.Reply(linkedMapOf("url" to url), "CV generated")
    }

    private fun upload(user: BackendServer.UserRecord, request: BackendServer.Request): BackendServer.Reply {
        @Suppress("UNCHECKED_CAST")
        val parts = request.body as? Map<String, Part> ?: throw BackendServer.HttpError(400, "A multipart body is required")
        val type = parts["type"]?.text ?: throw BackendServer.HttpError(400, "type is required")
        val file = parts.values.firstOrNull { it.fileName != null } ?: throw BackendServer.HttpError(400, "A file is required")
        if (file.bytes.isEmpty()) throw BackendServer.HttpError(400, "The file is empty")
        val name = file.fileName!!.substringAfterLast('/')
        val url = store(name, FileBody(file.bytes, file.contentType ?: "application/octet-stream"))
        documents.getOrPut(user.id) { ArrayList() }.add(Document(type, name, file.contentType, file.bytes, url))
        if (type == "resume") user.resume = linkedMapOf("name" to name, "url" to url)
        if (type == "profile_photo") user.photo = url
        return BackendServer.Reply(linkedMapOf("url" to url), "File uploaded")
    }

    companion object {
        /** How a job role's experience (its timeline, in months) reads on the profile and the CV. */
        fun experienceText(months: Int?): String = when {
            months == null || months <= 0 -> "Fresher"
            months < 12 -> "$months months"
            months % 12 == 0 -> if (months == 12) "1 year" else "${months / 12} years"
            else -> "${months / 12} years ${months % 12} months"
        }

        /** A one-page PDF (Helvetica, one line each) of [lines]. */
        fun pdf(lines: List<String>): ByteArray {
            fun escape(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            val content = buildString {
                append("BT /F1 14 Tf 50 780 Td 18 TL\n")
                lines.forEach { append("(").append(escape(it)).append(") Tj T*\n") }
                append("ET")
            }
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$content\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            )
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, body ->
                val offset = out.length
                out.append(i + 1).append(" 0 obj\n").append(body).append("\nendobj\n")
                offset
            }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.ISO_8859_1)
        }

        /** The parts of a multipart/form-data body, by form name. */
        fun parseMultipart(body: ByteArray, contentType: String): Map<String, Part> {
            val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ')
            if (boundary.isEmpty()) throw BackendServer.HttpError(400, "Malformed multipart body")
            val text = String(body, Charsets.ISO_8859_1)
            val parts = LinkedHashMap<String, Part>()
            for (chunk in text.split("--$boundary").drop(1)) {
                if (chunk.startsWith("--")) break
                val headerEnd = chunk.indexOf("\r\n\r\n")
                if (headerEnd < 0) continue
                val headers = chunk.substring(0, headerEnd).trim().lines()
                val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: continue
                val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
                val data = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
                parts[name] = Part(name, fileName, type, data.toByteArray(Charsets.ISO_8859_1))
            }
            return parts
        }
    }
}
