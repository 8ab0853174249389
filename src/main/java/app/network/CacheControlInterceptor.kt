/*
 * Rewrites HTTP cache directives according to whether the device has a network, with testType
 * choosing the mode. Mode 0 changes only the outgoing request, and only while offline. Every other
 * value proceeds first and then replaces the response's Cache-Control header, checking network
 * state after the call returns.
 */
package app.network

import app.config.NetworkUtils
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor(
    private val utils: NetworkUtils,
    private val testType: Int,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        when (testType) {
            0 -> {  // Offline-Only Test
                if (!utils.isNetworkAvailable()) {
                    val cacheControl = CacheControl.Builder()
                        .maxStale(7, TimeUnit.DAYS)
                        .build()

                    request = request.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .cacheControl(cacheControl)
                        .build()
                }
                return chain.proceed(request)

            }

            else -> { // Both Online and Offline Test
                val originalResponse = chain.proceed(request)
                // Online responses get max-age=0, so a cached copy counts as stale at once.
                // Offline ones get 7 days, written as max-age=604800.
                val responseCacheControl = if (utils.isNetworkAvailable()) {
                    CacheControl.Builder()
                        .maxAge(
                            0,
                            TimeUnit.SECONDS
                        ).build()
                } else {
                    CacheControl.Builder()
                        .maxAge(7, TimeUnit.DAYS)
                        .build()
                }
                return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", responseCacheControl.toString())
                    .build()

            }

        }
    }

}
