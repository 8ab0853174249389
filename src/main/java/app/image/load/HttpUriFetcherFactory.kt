/*
 * Builds an HttpUriFetcher for http and https URIs and declines every other URI by returning null,
 * passing both call factories and the flag straight through.
 */
package app.image.load

import android.net.Uri
import loader.Parameters
import request.Options

class HttpUriFetcherFactory(
    val callFactory: hl.g_2<*>,
    val fallbackCallFactory: hl.g_2<*>,
    val enabled: Boolean
) :
    FetcherFactory<Any> {

    /**
     * The cast throws ClassCastException for non-Uri data, and a URI with no scheme is declined.
     */
    override fun create(data: Any, options: Options, params: Parameters) =
        if ((data as Uri).scheme != "http" && data.scheme != "https") {
            null
        } else {
            HttpUriFetcher(
                data.toString(), options, callFactory, fallbackCallFactory, enabled
            )
        }
}
