/*
 * Adds headers to outgoing calls, signs the user out on 403 responses, and reports failed calls to
 * a remote log endpoint. Calls whose URL starts with the base URL get device, session, language
 * and optional auth headers on top of the shared Referer, Cookie, Accept and connection headers.
 * All other calls get only the shared ones. After the call returns, a 403 runs the sign-out steps
 * and an unsuccessful response is reported in the background. The original response is returned in
 * every case.
 */
package app.network

import android.content.Context
import android.content.Intent
import app.config.ApiProvider
import app.config.AppPreferences
import app.debug.DebugFlags
import app.extensions.clearCookies
import app.extensions.generateDeviceId
import app.requestbody.AuraLogsBody as AuraLogBody
import app.requestbody.ErrorObject
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.ui.activities.SplashActivity
import okio.Buffer
import okio.BufferedSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import utils.DeviceStorage
import java.io.File
import java.nio.charset.Charset
import java.util.UUID

class HeaderInterceptor(
    private val context: Context,
    private val database: Database // this is used when we log out
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A fresh id for each call. It is sent as X-TRANSACTION-ID on own-API calls and reused in
        // the failure report below, so the two can be matched.
        val transactionId = "JsApp-" + UUID.randomUUID()
        // The debug flag forces the default base URL. Otherwise the stored base_url preference
        // decides which calls count as own API.
        val baseURL = if (DebugFlags.useDefaultBaseUrl()) "https://api.portal.example/"
        else DeviceStorage.preferences.getString(
            "base_url",
            "https://api.portal.example/"
        ).orEmpty()

        val request = chain.request()
        val originalResponse: Response = chain.run {
            if (request.url.toString().startsWith(baseURL)) { // if own api
                val deviceId = AppPreferences.getDeviceId()
                val requestBuilder = request.newBuilder()
                    .header(
                        "device-id",
                        if (deviceId.isNullOrEmpty()) generateDeviceId() else deviceId.toString()
                    )
                    .header("source", "APP")
                    .header("language", AppPreferences.getAppLanguage())
                    .header("versionCode", "210030876")
                    .header("X-TRANSACTION-ID", transactionId)
                    .header("User-Agent", "JsApp/210030876")
                    .header("Session-Id", AppPreferences.getOrCreateSessionId())
                    .header("Referer", "https://www.portal.example")
                    .header("Cookie", "source=JsApp/210030876")
                    .header("Accept", "*/*")
                    .header("Accept-Language", "*")
                    .header("Accept-Encoding", "identity")
                    .header("Connection", "close")

                // The authorization header is added only when a token is stored. Without one the
                // call goes out with no auth header.
                AppPreferences.getPreferences().getString("authorization", null)?.let { token ->
                    requestBuilder.header("authorization", token)
                }

                proceed(requestBuilder.build())
            } else {
                val requestBuilder = request.newBuilder()
                    .header("Referer", "https://www.portal.example")
                    .header("Cookie", "source=JsApp/210030876")
                    .header("Accept", "*/*")
                    .header("Accept-Language", "*")
                    .header("Accept-Encoding", "identity")
                    .header("Connection", "close")
                proceed(requestBuilder.build())
            }
        }

        // A 403 from any call ends the session, except the OTP verification call. That call is
        // matched by exact URL string, so only baseURL plus that path with no query string is
        // exempt.
        if (request.url.toString() != baseURL + "auth/jobseeker/v3/verify_otp" && originalResponse.code == 403) {
            val app = context.applicationContext
            // queue the SDK's logout job
            sdkcore.SdkRegistry.defaultConfig?.let { defaultConfig ->
                val controller = sdkcore.ControllerProvider.getController(defaultConfig)
                val sdkConfig = controller.config
                try {
                    sdkConfig.taskHandler.execute(sdktasks.Task("LOGOUT_USER", false, background.LogoutTask(2, controller, app, false)))
                } catch (t: Throwable) {
                    sdkConfig.logger.log(1, t, sdkcore.LogoutErrorMessage(controller, 2))
                }
            }
            val appScope = MainScope()
            try {

                // Clears every stored preference, including the authorization token read above.
                AppPreferences.getPreferences().edit().clear().apply()

                // Deletes the cache/http-cache directory next to the app's files directory.
                File(context.filesDir.parent, "cache/http-cache").run {
                    if (exists()) deleteRecursively()
                }

                // The coroutine runs on the main thread. It clears the community table on IO and
                // restarts at SplashActivity with a cleared task stack only when the clear returns
                // true.
                appScope.launch(Dispatchers.Main) {

                    val result = async(Dispatchers.IO) {
                        database.communityDao()
                            .clearTable() // delete db data
                    }.await()

                    if (result) {
                        context.startActivity(
                            Intent(context, SplashActivity::class.java)
                                .addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }

                }
                // These calls run right away on the interceptor's thread and do not wait for the
                // coroutine above.
                generateDeviceId()
                context.clearCookies()
                AppPreferences.setAppVersionCode()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Unsuccessful responses are reported unless the URL contains /logs/aura. Successful ones
        // are returned unchanged.
        return if (!originalResponse.isSuccessful && !request.url.toString().contains("/logs/aura")) {
            val responseBodyString: String? = try {
                val responseBody = originalResponse.body
                val source: BufferedSource? = responseBody?.source()
                // Buffers the whole body and reads a clone of that buffer, so the returned
                // response still holds its bytes for the caller. Any read error leaves the text
                // null.
                source?.request(Long.MAX_VALUE)
                val buffer: Buffer? = source?.buffer
                buffer?.clone()?.readString(Charset.forName("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Fire-and-forget upload on a new IO scope, so the response is returned without
            // waiting. Example: a 500 on /jobs/search?q=x gives "210030876 | 500 | jobs/search |
            // <body>", because path segments are joined without a leading slash and the query is
            // dropped.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val url = request.url.pathSegments.joinToString("/")
                    val auraLogBody = AuraLogBody(
                        "210030876 | ${originalResponse.code} | $url | $responseBodyString",
                        errorObj = ErrorObject(
                            transactionId = transactionId,
                            path = url
                        )
                    )
                    withContext(Dispatchers.IO) {
                        ApiProvider.apiInterface.logToAura(auraLogBody)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            originalResponse
        } else {
            originalResponse
        }
    }
}
