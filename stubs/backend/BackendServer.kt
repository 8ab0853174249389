// Stands in for the app's backend: a small in-memory HTTP server (users, sessions, sign-in by OTP, devices, metadata, the home screen); its other parts stand in the files beside it.
/**
 * A working replacement for the app's backend, for tests and local runs. It keeps its data in
 * memory (users, sessions, OTPs, devices, logged events, metadata catalogues) and answers on the
 * loopback address only.
 *
 * Every answer is a JSON envelope: `{"success":true,"message":...,"data":...}` on success, and an
 * HTTP error status with `{"success":false,"error":...,"message":...}` on failure; the app shows
 * the "error" field of a failed call (CommonUtilsKt.getErrorMessage). Paths are served from the
 * root, so the ApiInterface paths with and without a leading slash land on the same handler.
 *
 * Authenticated calls read the token from the "authorization" header, as HeaderInterceptor sends
 * it (the bare token; "Bearer <token>" is accepted too), and answer 401 without a valid one.
 *
 * ApiInterface methods served:
 * - sign-in: sendOTPForLogin (POST auth/jobseeker/v3/send_otp), verifyOTPForLogin
 *   (POST auth/jobseeker/v3/verify_otp), logoutUser (POST auth/logout);
 * - the signed-in user: getCompleteUserProfile (GET user/v4/complete-profile), editUserProfile,
 *   editCurrentCompany and registerUserProfile (POST user/v4/edit-profile),
 *   sendOTPForPhoneUpdate / verifyOTPForPhoneUpdate (POST user/update_phone_send_otp,
 *   user/update_phone_verify_otp), sendOTPForDeactivate / verifyOTPForDeactivate
 *   (POST user/deactivate_send_otp, user/deactivate_verify_otp);
 * - device and FCM token: markDevice (POST /devices/v2/mark-device), saveUST (POST devices/ust),
 *   saveAppsFlyerData (POST devices/appsflyer), saveExtraData (POST devices/extradata),
 *   saveTrackingId (POST logs/track-whatsapp-link-click-user);
 * - logs: logToAura (POST /logs/aura); logJHEvent and markViewedJobs in Events.kt;
 * - metadata: getVersions (GET v2/metadata/version), getCities, getSkills, getJobTitles,
 *   getCategories, getQualifications, getKeywords (GET v2/metadata/cities, skills, job_titles,
 *   categories, qualifications, keywords), getAudioMetadata (GET v2/metadata/js-audio-metadata),
 *   getReportReasons (GET metadata/v2/report-reasons), getLearnFeedbackOptions
 *   (GET v2/metadata/getlearnfeedbackoptions), getKeywordsV2 (GET jobs/search-keywords),
 *   getPersonalisedCategorySeq (GET /user/categories-sequence).
 *
 * The parts in their own files of this folder (each a [BackendArea], listed in `areas`) answer their
 * paths; any other path answers 404. A fresh server holds no users and empty metadata catalogues (version
 * 1); tests fill a catalogue with [BackendServer.setMetadataOptions] and read an issued OTP with
 * [BackendServer.lastOtp] (each OTP is also printed as "OTP for <number>: <otp>"), and the text
 * message that carries it with [BackendServer.lastSms].
 */
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BackendServer(
    /** Digits of a sign-in OTP; the four-digit flows (phone update, deactivation) ask for 4. */
    private val otpLength: Int = 6,
    /** How long an issued OTP stays valid. */
    private val otpValidityMillis: Long = 10 * 60 * 1000L,
) {
    class HttpError(val status: Int, message: String) : Exception(message)

    class Request(
        val method: String,
        val path: String,
        val headers: Map<String, String>,
        val body: Any?,
        /** The query string's parameters. */
        val query: Map<String, String> = emptyMap(),
    ) {
        fun field(name: String): Any? = (body as? Map<*, *>)?.get(name)
        fun string(name: String): String? = field(name)?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
        fun header(name: String): String? = headers[name.lowercase()]
    }

    class Reply(val data: Any?, val message: String? = null)

    private class Otp(val code: String, val expiresAt: Long, var attemptsLeft: Int)

    internal class UserRecord(val id: Int, var phone: String, val createdAt: Long) {
        var name: String? = null
        var email: String? = null
        var gender: String? = null
        var age: Int? = null
        var address: String? = null
        var currentSalary: Int? = null
        var isFresher: Boolean? = null
        var cityId: String? = null
        var localityId: String? = null
        var qualificationId: Int? = null
        var isWhatsappEnabled: Boolean? = null
        var isWhatsappPermissionAllowed: Boolean? = null
        var isWhatsappEnabledForRecruiter: Boolean? = null
        var isSmsEnabled: Boolean? = null
        var skills: List<String> = emptyList()
        var signedInBefore = false
        var audioId: String? = null
        var audioUrl: String? = null
        /** Whether the dashboard shows the learn tab; every user has it. */
        var showLearnTab = true
        /** Whether the home screen offers the TAMO partner card (CampaignsArea sets it). */
        var isTamoEligible = false
        /** Whether the user gets the FFJ bucket of matched jobs (FfjArea sets it). */
        var isQuaravikEligible = false
        /** The job roles with their experience (JobCategory's fields), as the last edit gave them. */
        var jobRoles: List<Map<String, Any?>> = emptyList()
        /** The uploaded resume ({name, url}), or null (ProfileArea). */
        var resume: Map<String, Any?>? = null
        /** The address of the uploaded profile photo, or null for the default one (ProfileArea). */
        var photo: String? = null
        /** The work experience entries that the editors added, each under its category (ProfileEditArea). */
        var workItems: List<Map<String, Any?>> = emptyList()
        /** The languages the profile offers (Languages' id, name, is_selected); a LANGUAGE edit selects those it names. */
        var languages: List<Map<String, Any?>> = emptyList()

        val softProfileCompleted: Boolean get() = !name.isNullOrBlank()

        /** The keys and types of the app's UserJsonAdapter. */
        fun toJson(): Map<String, Any?> {
            val parts = name?.trim()?.split(Regex("\\s+"), limit = 2)
            return linkedMapOf(
                "user_id" to id,
                "phone" to phone,
                "name" to name,
                "first_name" to parts?.getOrNull(0),
                "last_name" to parts?.getOrNull(1),
                "email" to email,
                "gender" to gender,
                "age" to age,
                "address" to address,
                "current_salary" to currentSalary,
                "is_fresher" to isFresher,
                "job_roles" to jobRoles,
                "categories_text" to jobRoles.joinToString(", ") { it["title"].toString() }.ifEmpty { null },
                "work_experiences" to workExperiences(),
                "resume" to resume,
                "languages" to languages,
                "v2_skills" to skills,
                "is_whatsapp_enabled" to isWhatsappEnabled,
                "is_whatsapp_permission_allowed" to isWhatsappPermissionAllowed,
                "is_whatsapp_enabled_for_recruiter" to isWhatsappEnabledForRecruiter,
                "is_sms_enabled" to isSmsEnabled,
                "is_salary_mandatory" to false,
                "audio_id" to audioId,
                "audio_url" to audioUrl,
                "is_audio_allowed" to false,
                "is_hero" to false,
                "profile_photo" to photo,
                "is_profile_photo_default" to (photo == null),
                "show_referral_reactivation_banner" to false,
                "is_tamo_eligible" to isTamoEligible,
                "is_quaravik_eligible" to isQuaravikEligible,
                "total_job_count" to 0,
                "total_company_count" to 0,
                "show_bottom_nav" to true,
                "show_learn_tab" to showLearnTab,
            )
        }
    }

    private class Catalogue(var options: List<Any?> = emptyList(), var version: Int = 1)

    internal val lock = Any()
    private val random = SecureRandom()
    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var boundPort = -1

    private var nextUserId = 1
    private val usersByPhone = HashMap<String, UserRecord>()
    internal val usersById = HashMap<Int, UserRecord>()
    private val sessions = HashMap<String, Int>()
    /** Pending OTPs, keyed by flow and phone: "login:9876543210". */
    private val pendingOtps = HashMap<String, Otp>()
    private val lastOtps = HashMap<String, String>()
    internal val devices = HashMap<String, MutableMap<String, Any?>>()
    private val deviceData = HashMap<String, MutableList<Map<String, Any?>>>()
    private val auraLogs = ArrayList<Any?>()
    /** Each deactivation: the user's id, the reason text and the reason ids that came with it. */
    internal val deactivations = ArrayList<Map<String, Any?>>()

    /** Metadata catalogues by the type names the app dispatches on (MetadataViewModel). */
    private val catalogues = linkedMapOf(
        "search_keywords" to Catalogue(),
        "js_cities" to Catalogue(),
        "skills" to Catalogue(),
        "job_titles" to Catalogue(),
        "categories" to Catalogue(),
        "qualifications" to Catalogue(),
        "report_reasons" to Catalogue(),
        "js_audio" to Catalogue(),
    )
    private val audioMetadata = linkedMapOf<String, Any?>(
        "sample_url_hindi" to null,
        "sample_url_english" to null,
        "recording_time_allowed" to 60,
    )
    private var maxAllowedCategories = 3
    /** The localities of each city, by city id: maps of Locality's JSON fields. */
    private val localitiesByCity = LinkedHashMap<String, List<Map<String, Any?>>>()

    /** The jobs that the server holds (search, details, applications read them). */
    val jobs = JobsArea(this)

    /** The learn tab's content and each user's saves, likes, views and feedback. */
    val learn = LearnArea(this)

    /** What each registration step sent, and each user's registration checkpoint. */
    val registration = RegistrationArea(this)

    /** Job search, top-match jobs and job reports. */
    val jobSearch = JobSearchArea(this)

    /** The profile's CV and the uploaded documents. */
    val profile = ProfileArea(this)

    /** The campaigns: the TAMO partner screening and the LCS campaign forms. */
    val campaigns = CampaignsArea(this)

    /** The uploaded event batches and job impressions. */
    val events = EventsArea(this)

    /** Each user's notifications, read and unread. */
    val notifications = NotificationsArea(this)

    /** One job's details, its share link, the call to its HR and call feedback. */
    val jobDetails = JobDetailsArea(this)

    /** The users' audio introductions. */
    val audio = AudioArea(this)

    /** The applications that users send to the jobs. */
    val applications = ApplicationsArea(this)

    /** Each user's FFJ bucket and the actions on its cards. */
    val ffj = FfjArea(this)

    /** The applies tab: the recruiters' status and feedback on each application, their unread count. */
    val responses = ResponsesArea(this)

    /** The jobs like a given one, for the post-application and similar-jobs pages. */
    val similarJobs = SimilarJobsArea(this)

    /** Each user's synced contacts and referral invite task. */
    val referral = ReferralArea(this)

    /** The jobs' screening questions and the answers users send. */
    val screening = ScreeningArea(this)

    /** The profile editors' work experience and school details. */
    val profileEdit = ProfileEditArea(this)

    /** The parts kept in their own files; each answers its own paths and null for others. */
    private val areas: List<BackendArea> = listOf(jobs, registration, jobSearch, profile, learn, campaigns, events, notifications, jobDetails, audio, applications, responses, screening, referral, ffj, similarJobs, profileEdit)

    val baseUrl: String
        get() {
            check(boundPort > 0) { "server not started" }
            return "http://127.0.0.1:$boundPort/"
        }

    /** Binds the loopback address on [port] (0 picks a free one) and returns the bound port. */
    fun start(port: Int = 0): Int {
        synchronized(lock) {
            check(server == null) { "server already started" }
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            // Daemon workers, so a test that forgets stop() does not keep its JVM alive.
            val pool = Executors.newCachedThreadPool { task -> Thread(task, "backend-stand-in").apply { isDaemon = true } }
            http.executor = pool
            http.createContext("/") { exchange -> handle(exchange) }
            http.start()
            server = http
            executor = pool
            boundPort = http.address.port
            return boundPort
        }
    }

    fun stop() {
        val http: HttpServer?
        val pool: ExecutorService?
        synchronized(lock) {
            http = server
            pool = executor
            server = null
            executor = null
            boundPort = -1
        }
        http?.stop(0)
        pool?.shutdown()
        pool?.awaitTermination(5, TimeUnit.SECONDS)
    }

    /** The last OTP issued for [phone] in any flow, or null if none was issued. */
    fun lastOtp(phone: String): String? = synchronized(lock) { lastOtps[normalizePhone(phone) ?: phone] }

    /**
     * The text message that carries the last OTP issued for [phone], as the SMS retriever hands it
     * to the app (SmsRetriever.EXTRA_SMS_MESSAGE), or null if none was issued. The OTP is its only
     * run of digits, which is what the app's SMS receiver picks out.
     */
    fun lastSms(phone: String): String? = lastOtp(phone)?.let { smsText(it) }

    /** Whether the session of [token] is open. */
    fun hasSession(token: String): Boolean = synchronized(lock) { sessions.containsKey(token) }

    /**
     * A user who signed in on an earlier visit: the user of [phone] (made if new), named [name] so
     * that the profile counts as done, and a new session token, as the OTP sign-in hands them out.
     * Returns the user id and the token.
     */
    fun signedInUser(phone: String, name: String): Pair<Int, String> = synchronized(lock) {
        val key = normalizePhone(phone) ?: phone
        val user = usersByPhone.getOrPut(key) {
            UserRecord(nextUserId++, key, System.currentTimeMillis()).also { usersById[it.id] = it }
        }
        user.name = name
        user.signedInBefore = true
        val token = newToken()
        sessions[token] = user.id
        user.id to token
    }

    private fun smsText(code: String) = "<#> $code is your OTP to sign in to lanletra jobs. Do not share it with anyone."

    /** Replaces a metadata catalogue (a type name of [catalogues]) and raises its version. */
    fun setMetadataOptions(type: String, options: List<Any?>) {
        synchronized(lock) {
            val catalogue = catalogues[type] ?: throw IllegalArgumentException("unknown metadata type $type")
            catalogue.options = options.toList()
            catalogue.version++
        }
    }

    /** Replaces the localities of the city [cityId] (maps of Locality's JSON fields, each with its "id"). */
    fun setLocalities(cityId: String, localities: List<Map<String, Any?>>) {
        synchronized(lock) { localitiesByCity[cityId] = localities.map { LinkedHashMap(it).apply { put("city_id", cityId) } } }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val (status, body) = try {
                val request = readRequest(exchange)
                val reply = synchronized(lock) { route(request) }
                (reply.data as? ProfileArea.FileBody)?.let { sendFile(exchange, it); return }
                200 to linkedMapOf("success" to true, "message" to (reply.message ?: "OK"), "data" to reply.data)
            } catch (e: HttpError) {
                e.status to linkedMapOf("success" to false, "error" to e.message, "message" to e.message)
            } catch (e: Exception) {
                500 to linkedMapOf("success" to false, "error" to "Something went wrong", "message" to e.toString())
            }
            val bytes = json.toJson(body).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: IOException) {
            // The client went away; nothing left to answer.
        } finally {
            exchange.close()
        }
    }

    private fun sendFile(exchange: HttpExchange, file: ProfileArea.FileBody) {
        exchange.responseHeaders.set("Content-Type", file.contentType)
        exchange.sendResponseHeaders(200, file.bytes.size.toLong())
        exchange.responseBody.use { it.write(file.bytes) }
    }

    private fun readRequest(exchange: HttpExchange): Request {
        val headers = HashMap<String, String>()
        for ((name, values) in exchange.requestHeaders) {
            if (values.isNotEmpty()) headers[name.lowercase()] = values[0]
        }
        val bytes = exchange.requestBody.use { it.readBytes() }
        val text = bytes.toString(Charsets.UTF_8)
        val body: Any? = when {
            headers["content-type"]?.startsWith("multipart/form-data") == true -> ProfileArea.parseMultipart(bytes, headers.getValue("content-type"))
            text.isBlank() -> null
            headers["content-type"]?.startsWith("application/x-www-form-urlencoded") == true -> parseFormBody(text)
            else -> try {
                json.fromJson(text)
            } catch (e: Exception) {
                throw HttpError(400, "Malformed JSON body")
            }
        }
        var path = exchange.requestURI.path.replace(Regex("/+"), "/")
        if (path.length > 1 && path.endsWith("/")) path = path.dropLast(1)
        val query = exchange.requestURI.rawQuery?.let { parseForm(it) } ?: emptyMap()
        return Request(exchange.requestMethod.uppercase(), path, headers, body, query)
    }

    private fun parseForm(text: String): Map<String, String> = formPairs(text).toMap()

    /** A form body's fields; a field given more than once (a list, as Retrofit sends it) holds them all, in order. */
    private fun parseFormBody(text: String): Map<String, Any> = formPairs(text).groupBy({ it.first }, { it.second })
        .mapValues { (_, values) -> if (values.size == 1) values[0] else values }

    private fun formPairs(text: String): List<Pair<String, String>> = text.split('&').filter { it.isNotEmpty() }.map {
        val name = it.substringBefore('=')
        val value = it.substringAfter('=', "")
        java.net.URLDecoder.decode(name, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
    }

    private fun route(request: Request): Reply {
        val get = request.method == "GET"
        val post = request.method == "POST"
        return when (request.path) {
            "/auth/jobseeker/v3/send_otp" -> post.then { sendOtp(request, "login", otpLength, null) }
            "/auth/jobseeker/v3/verify_otp" -> post.then { verifyLogin(request) }
            "/auth/logout" -> post.then { logout(request) }
            "/user/v4/complete-profile" -> get.then { Reply(requireUser(request).toJson()) }
            "/user/v4/edit-profile" -> post.then { editProfile(request) }
            "/user/update_phone_send_otp" -> post.then { sendPhoneUpdateOtp(request) }
            "/user/update_phone_verify_otp" -> post.then { verifyPhoneUpdate(request) }
            "/user/deactivate_send_otp" -> post.then { sendDeactivateOtp(request) }
            "/user/deactivate_verify_otp" -> post.then { verifyDeactivate(request) }
            "/devices/v2/mark-device" -> post.then { markDevice(request) }
            "/devices/ust" -> post.then { saveDeviceData(request, "ust") }
            "/devices/appsflyer" -> post.then { saveDeviceData(request, "appsflyer") }
            "/devices/extradata" -> post.then { saveDeviceData(request, "extradata") }
            "/logs/track-whatsapp-link-click-user" -> post.then { saveDeviceData(request, "tracking") }
            "/logs/aura" -> post.then { auraLogs.add(request.body); Reply(linkedMapOf("received" to 1)) }
            "/v2/metadata/version" -> get.then { versions() }
            "/metadata/localities_distance" -> get.then { localities(request, request.query["city_id"]) }
            "/v2/metadata/nearby_localities" -> get.then { localities(request, null) }
            "/v2/metadata/cities" -> get.then { metadata("cities", "js_cities") }
            "/v2/metadata/skills" -> get.then { metadata("skills", "skills") }
            "/v2/metadata/job_titles" -> get.then { metadata("job_titles", "job_titles") }
            "/v2/metadata/categories" -> get.then { categories() }
            "/user/categories-sequence" -> get.then { requireUser(request); categories() }
            "/v2/metadata/qualifications" -> get.then { metadata("qualifications", "qualifications") }
            "/v2/metadata/keywords" -> get.then { keywords() }
            "/metadata/v2/report-reasons" -> get.then { metadata("reportReason", "report_reasons") }
            "/v2/metadata/js-audio-metadata" -> get.then { audio() }
            "/v2/metadata/getlearnfeedbackoptions" -> get.then { learn.feedbackOptions() }
            "/jobs/search-keywords" -> get.then { searchKeywords() }
            "/user/task" -> get.then { dashboardTasks(request) }
            "/user/v2/dismisstasks" -> post.then { dismissTasks(request) }
            "/user/dashboard-jobs" -> get.then { dashboardJobs(request) }
            "/user/dashboard-sections" -> get.then { requireUser(request); Reply(dashboardSectionOrder) }
            else -> areas.firstNotNullOfOrNull { it.route(request) } ?: throw HttpError(404, "Not found")
        }
    }

    internal inline fun Boolean.then(block: () -> Reply): Reply =
        if (this) block() else throw HttpError(405, "Method not allowed")

    // Sign-in and OTPs

    /** Ten digits from 5 to 9 first, as LoginFragment checks; "+91" or a leading 0 is dropped. */
    private fun normalizePhone(raw: String?): String? {
        var digits = raw?.filter { it.isDigit() } ?: return null
        if (digits.length == 12 && digits.startsWith("91")) digits = digits.substring(2)
        if (digits.length == 11 && digits.startsWith("0")) digits = digits.substring(1)
        return if (Regex("[5-9]\\d{9}").matches(digits)) digits else null
    }

    private fun requirePhone(request: Request): String =
        normalizePhone(request.string("phone")) ?: throw HttpError(400, "Please enter a valid mobile number")

    private fun fourDigit(request: Request): Boolean = request.field("is_four_digit")?.toString() == "true"

    private fun sendOtp(request: Request, flow: String, defaultLength: Int, phoneOverride: String?): Reply {
        val phone = phoneOverride ?: requirePhone(request)
        val length = if (fourDigit(request)) 4 else defaultLength
        val code = buildString { repeat(length) { append(random.nextInt(10)) } }
        pendingOtps["$flow:$phone"] = Otp(code, System.currentTimeMillis() + otpValidityMillis, 5)
        lastOtps[phone] = code
        println("OTP for $phone: $code")
        println("SMS to $phone: ${smsText(code)}")
        return Reply(
            linkedMapOf("phone" to phone, "otp_length" to length, "expires_in" to otpValidityMillis / 1000),
            "OTP sent to $phone",
        )
    }

    /** Checks and consumes the pending OTP of [flow] for [phone]; five wrong tries void it. */
    private fun checkOtp(request: Request, flow: String, phone: String) {
        val given = request.string("otp")?.trim()
        if (given.isNullOrEmpty()) throw HttpError(400, "Please enter the OTP")
        val key = "$flow:$phone"
        val otp = pendingOtps[key] ?: throw HttpError(400, "No OTP is pending for this number, please request a new one")
        if (System.currentTimeMillis() > otp.expiresAt) {
            pendingOtps.remove(key)
            throw HttpError(400, "OTP expired, please request a new one")
        }
        if (otp.code != given) {
            otp.attemptsLeft--
            if (otp.attemptsLeft <= 0) {
                pendingOtps.remove(key)
                throw HttpError(400, "Too many wrong attempts, please request a new OTP")
            }
            throw HttpError(400, "Incorrect OTP, please try again")
        }
        pendingOtps.remove(key)
    }

    private fun verifyLogin(request: Request): Reply {
        val phone = requirePhone(request)
        checkOtp(request, "login", phone)
        var user = usersByPhone[phone]
        if (user == null) {
            user = UserRecord(nextUserId++, phone, System.currentTimeMillis())
            usersByPhone[phone] = user
            usersById[user.id] = user
        }
        val returning = user.signedInBefore
        user.signedInBefore = true
        val token = newToken()
        sessions[token] = user.id
        return Reply(
            linkedMapOf(
                "is_soft_profile_completed" to user.softProfileCompleted,
                "m_landing_screen" to registration.checkpoint(user),
                "token" to token,
                "is_fresher" to user.isFresher,
                "is_returning_user" to returning,
                "user_id" to user.id,
            ),
            "Login successful",
        )
    }

    private fun newToken(): String {
        val bytes = ByteArray(24)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun tokenOf(request: Request): String? =
        request.header("authorization")?.trim()?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    internal fun currentUser(request: Request): UserRecord? =
        tokenOf(request)?.let { sessions[it] }?.let { usersById[it] }

    internal fun requireUser(request: Request): UserRecord =
        currentUser(request) ?: throw HttpError(401, "Unauthorized, please login again")

    private fun logout(request: Request): Reply {
        requireUser(request)
        sessions.remove(tokenOf(request))
        return Reply("Logged out", "Logged out")
    }

    private fun sendPhoneUpdateOtp(request: Request): Reply {
        val user = requireUser(request)
        val phone = requirePhone(request)
        if (phone == user.phone) throw HttpError(400, "This is already your mobile number")
        if (usersByPhone.containsKey(phone)) throw HttpError(400, "This mobile number is used by another account")
        return sendOtp(request, "phone_update:${user.id}", 4, phone)
    }

    private fun verifyPhoneUpdate(request: Request): Reply {
        val user = requireUser(request)
        val phone = requirePhone(request)
        checkOtp(request, "phone_update:${user.id}", phone)
        if (usersByPhone.containsKey(phone)) throw HttpError(400, "This mobile number is used by another account")
        usersByPhone.remove(user.phone)
        user.phone = phone
        usersByPhone[phone] = user
        return Reply(user.toJson(), "Mobile number updated")
    }

    private fun sendDeactivateOtp(request: Request): Reply {
        val user = requireUser(request)
        val phone = requirePhone(request)
        if (phone != user.phone) throw HttpError(400, "Please enter your registered mobile number")
        return sendOtp(request, "deactivate", 4, phone)
    }

    private fun verifyDeactivate(request: Request): Reply {
        val user = requireUser(request)
        val phone = requirePhone(request)
        if (phone != user.phone) throw HttpError(400, "Please enter your registered mobile number")
        checkOtp(request, "deactivate", phone)
        deactivations.add(
            linkedMapOf(
                "user_id" to user.id,
                "reason_text" to request.field("deactivation_reason_text"),
                "reason_ids" to request.field("deactivation_reason_id"),
            )
        )
        usersByPhone.remove(user.phone)
        usersById.remove(user.id)
        sessions.values.removeAll { it == user.id }
        return Reply("Account deactivated", "Account deactivated")
    }

    // Profile

    /** Applies the BASICS, SKILLS and LANGUAGE sections that the app's edit bodies send; others are ignored. */
    private fun editProfile(request: Request): Reply {
        val user = requireUser(request)
        val body = request.body as? Map<*, *> ?: throw HttpError(400, "Nothing to update")
        registration.check(user, body)
        profileEdit.keep(user, body)
        (body["BASICS"] as? Map<*, *>)?.let { basics ->
            fun has(key: String) = basics.containsKey(key)
            if (has("name")) user.name = basics["name"]?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            if (has("email")) user.email = basics["email"]?.toString()
            if (has("gender")) user.gender = basics["gender"]?.toString()
            if (has("age")) user.age = (basics["age"] as? Number)?.toInt()
            if (has("address")) user.address = basics["address"]?.toString()
            if (has("current_salary")) user.currentSalary = (basics["current_salary"] as? Number)?.toInt()
            if (has("is_fresher")) user.isFresher = basics["is_fresher"] as? Boolean
            if (has("city_id")) user.cityId = basics["city_id"]?.toString()
            if (has("locality_id")) user.localityId = basics["locality_id"]?.toString()
            if (has("qualification_id")) user.qualificationId = (basics["qualification_id"] as? Number)?.toInt()
            if (has("is_whatsapp_enabled")) user.isWhatsappEnabled = basics["is_whatsapp_enabled"] as? Boolean
            if (has("is_whatsapp_permission_allowed")) user.isWhatsappPermissionAllowed = basics["is_whatsapp_permission_allowed"] as? Boolean
            if (has("is_whatsapp_enabled_for_recruiter")) user.isWhatsappEnabledForRecruiter = basics["is_whatsapp_enabled_for_recruiter"] as? Boolean
            if (has("is_sms_enabled")) user.isSmsEnabled = basics["is_sms_enabled"] as? Boolean
        }
        (body["SKILLS"] as? List<*>)?.let { skills -> user.skills = skills.mapNotNull { it?.toString() } }
        ((body["LANGUAGE"] as? Map<*, *>)?.get("languages") as? List<*>)?.let { picked ->
            val ids = picked.mapNotNull { ((it as? Map<*, *>)?.get("language_id") as? Number)?.toInt() }
            user.languages = user.languages.map { it + ("is_selected" to ((it["id"] as? Number)?.toInt() in ids)) }
        }
        registration.keep(user, body)
        ((body["CATEGORIES_EXPERIENCE"] ?: body["CATEGORIES"]) as? List<*>)?.let { user.jobRoles = jobRoles(it) }
        return Reply(user.toJson(), "Profile updated")
    }

    // Devices and logs

    private fun deviceIdOf(request: Request): String? =
        request.string("deviceId")?.takeIf { it.isNotEmpty() } ?: request.header("device-id")?.takeIf { it.isNotEmpty() }

    /** Records the device, its FCM token and (when signed in) its user. */
    private fun markDevice(request: Request): Reply {
        val deviceId = deviceIdOf(request) ?: throw HttpError(400, "deviceId is required")
        val device = devices.getOrPut(deviceId) { linkedMapOf("device_id" to deviceId) }
        request.string("fcmToken")?.takeIf { it.isNotEmpty() }?.let { device["fcm_token"] = it }
        currentUser(request)?.let { device["user_id"] = it.id }
        device["marked_at"] = System.currentTimeMillis()
        return Reply(LinkedHashMap(device), "Device marked")
    }

    /** Keeps each posted map under its kind, with the device and user it came from. */
    private fun saveDeviceData(request: Request, kind: String): Reply {
        val body = request.body as? Map<*, *> ?: throw HttpError(400, "A JSON object is required")
        val entry = linkedMapOf<String, Any?>(
            "device_id" to deviceIdOf(request),
            "user_id" to currentUser(request)?.id,
            "data" to body,
        )
        deviceData.getOrPut(kind) { ArrayList() }.add(entry)
        return Reply(linkedMapOf("saved" to true), "Saved")
    }

    // Metadata

    private fun catalogueJson(type: String): Map<String, Any?> {
        val catalogue = catalogues.getValue(type)
        return linkedMapOf("options" to catalogue.options, "version" to catalogue.version)
    }

    private fun metadata(key: String, type: String) = Reply(linkedMapOf(key to catalogueJson(type)))

    /** The catalogues' versions under VersionData's keys (its "cities" are the js_cities catalogue). */
    private fun versions() = Reply(
        linkedMapOf(
            "versions" to linkedMapOf(
                "cities" to catalogues.getValue("js_cities").version,
                "categories" to catalogues.getValue("categories").version,
                "qualifications" to catalogues.getValue("qualifications").version,
                "skills" to catalogues.getValue("skills").version,
            )
        )
    )

    /**
     * The localities of [cityId] (of every city when null), nearest first to the "lat"/"lon" of the
     * query, each with its "distance" in kilometres; without coordinates, in the order they were given.
     */
    private fun localities(request: Request, cityId: String?): Reply {
        val lat = request.query["lat"]?.toDoubleOrNull()
        val lon = request.query["lon"]?.toDoubleOrNull()
        val all = if (cityId == null) localitiesByCity.values.flatten() else localitiesByCity[cityId].orEmpty()
        val located = all.map { locality ->
            val la = (locality["latitude"] as? Number)?.toDouble()
            val lo = (locality["longitude"] as? Number)?.toDouble()
            val distance = if (lat != null && lon != null && (lat != 0.0 || lon != 0.0) && la != null && lo != null) {
                val dLat = Math.toRadians(la - lat)
                val dLon = Math.toRadians(lo - lon)
                val a = Math.sin(dLat / 2).let { it * it } +
                    Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.sin(dLon / 2).let { it * it }
                6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
            } else null
            LinkedHashMap(locality).apply { put("distance", distance) }
        }
        return Reply(located.sortedBy { (it["distance"] as Double?) ?: Double.MAX_VALUE })
    }

    /** The categories catalogue's entry of the category [id], or null. */
    internal fun category(id: Int?): Map<*, *>? =
        catalogues.getValue("categories").options.firstOrNull { ((it as? Map<*, *>)?.get("id") as? Number)?.toInt() == id } as? Map<*, *>

    /** The job roles of an edit ({category_id, timeline} each), with the categories catalogue's titles. */
    internal fun jobRoles(edit: List<*>): List<Map<String, Any?>> = edit.mapNotNull { entry ->
        val id = ((entry as? Map<*, *>)?.get("category_id") as? Number)?.toInt() ?: return@mapNotNull null
        val category = category(id)
        linkedMapOf(
            "id" to id,
            "title" to (category?.get("title") ?: category?.get("en_title")),
            "en_title" to category?.get("en_title"),
            "timeline" to (entry["timeline"] as? Number)?.toInt(),
            "is_selected" to true,
        )
    }

    private fun categories() = Reply(
        linkedMapOf(
            "categories" to catalogueJson("categories"),
            "max_allowed_categories" to maxAllowedCategories,
            "max_allowed_categories_registration" to maxAllowedCategories,
        )
    )

    private fun audio(): Reply {
        val audio = LinkedHashMap(audioMetadata)
        audio["version"] = catalogues.getValue("js_audio").version
        return Reply(linkedMapOf("audio_metadata" to audio))
    }

    /** The home screen's tasks of each user, by user id; none until one is given to the user. */
    private val tasksByUser = HashMap<Int, MutableList<Map<String, Any?>>>()

    /** The order of the home screen's job sections. */
    private val dashboardSectionOrder = listOf("APPLY_JOB_SECTION", "CATEGORY_WISE_SECTION")

    /** Gives [user] a home-screen task (a map of Task's JSON fields, with its "id"). */
    fun addDashboardTask(userId: Int, task: Map<String, Any?>) = synchronized(lock) {
        tasksByUser.getOrPut(userId) { ArrayList() }.add(task)
    }

    /** The user's task list as TaskResponse. */
    private fun dashboardTasks(request: Request): Reply = synchronized(lock) {
        val user = requireUser(request)
        val tasks = tasksByUser[user.id].orEmpty().toList()
        Reply(linkedMapOf("title" to user.name, "task_list" to tasks, "task_text" to null))
    }

    /** Removes the tasks whose ids the body's "tasks" list names. */
    private fun dismissTasks(request: Request): Reply = synchronized(lock) {
        val user = requireUser(request)
        val ids = (request.field("tasks") as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("id")?.toString() }
        tasksByUser[user.id]?.removeAll { task -> task["id"]?.toString()?.let { id -> ids.any { it == id || it.toDoubleOrNull() == id.toDoubleOrNull() } } == true }
        Reply(linkedMapOf("dismissed" to ids.size))
    }

    /**
     * The home screen's job sections as DashboardJobsResponseItem's list: the jobs to apply to
     * (all the jobs that the server holds) and the job categories of the metadata catalogue, each
     * with the number of jobs in it ("job_count").
     */
    private fun dashboardJobs(request: Request): Reply = synchronized(lock) {
        requireUser(request)
        val categories = catalogues.getValue("categories").options.map { option ->
            (option as? Map<*, *>)?.let { LinkedHashMap<Any?, Any?>(it).apply { put("job_count", jobSearch.jobCount(it["id"])) } } ?: option
        }
        Reply(
            listOf(
                linkedMapOf("APPLY_JOB_SECTION" to linkedMapOf("jobs" to jobs.all(), "header" to null, "job_count" to jobs.all().size)),
                linkedMapOf("CATEGORY_WISE_SECTION" to linkedMapOf("items" to categories, "title" to "Jobs by category")),
                linkedMapOf("jobs_available_in_city" to categories.isNotEmpty()),
            )
        )
    }

    /** The search-keyword catalogue as MetaKeyword's list of strings. */
    private fun keywords(): Reply {
        val catalogue = catalogues.getValue("search_keywords")
        val terms = catalogue.options.map { (it as? Map<*, *>)?.get("search_term")?.toString() ?: it?.toString() }
        return Reply(linkedMapOf("search_keywords" to linkedMapOf("options" to terms, "version" to catalogue.version)))
    }

    /** The search-keyword catalogue as KeywordsV2Response's list of {search_term, search_count}. */
    private fun searchKeywords(): Reply {
        val keywords = catalogues.getValue("search_keywords").options.map {
            it as? Map<*, *> ?: linkedMapOf("search_term" to it?.toString(), "search_count" to 0)
        }
        return Reply(linkedMapOf("keywords" to keywords))
    }
}

/** Starts the server on the port given first (8080 by default) and keeps it running. */
fun main(args: Array<String>) {
    val server = BackendServer()
    val port = server.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in listening on ${server.baseUrl} (port $port)")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
