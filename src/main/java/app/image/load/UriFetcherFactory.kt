/*
 * Picks a fetcher for one kind of input, fixed by the kind given at construction. Kinds 0 and 3
 * and any unlisted kind route a Uri through createUriFetcher, which returns null when the URI does
 * not match. Kinds 1, 2 and 4 wrap an in-memory value in a ValueDataFetcher, and kind 5 reads a
 * File.
 */
package app.image.load

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import collections.CollectionUtils
import java.io.File
import java.nio.ByteBuffer
import loader.Parameters
import request.Options

class UriFetcherFactory(val kind: Int) : FetcherFactory<Any> {

    /**
     * Each branch casts the data to its kind's type, so the wrong type throws ClassCastException.
     */
    override fun create(data: Any, options: Options, params: Parameters) =
        when (kind) {
            0 -> createUriFetcher(data as Uri, options)
            1 -> ValueDataFetcher(data as Bitmap, options, 0)
            2 -> ValueDataFetcher(data as ByteBuffer, options, 1)
            3 -> createUriFetcher(data as Uri, options)
            4 -> ValueDataFetcher(data as Drawable, options, 2)
            5 -> FileFetcher(data as File)
            else -> createUriFetcher(data as Uri, options)
        }

    fun createUriFetcher(uri: Uri, options: Options) =
        when (kind) {
            // Asset URIs: file scheme with "android_asset" as the picked path segment.
            0 ->
                if (uri.scheme != "file" || CollectionUtils.firstOrNull(uri.pathSegments) !=
                    "android_asset"
                ) {
                    null
                } else {
                    UriFetcher(uri, options, 0)
                }

            3 ->
                if (!hasSupportedScheme(uri)) {
                    null
                } else {
                    UriFetcher(uri, options, 1)
                }

            else ->
                if (!hasSupportedScheme(uri)) {
                    null
                } else {
                    ResourceUriFetcher(uri, options)
                }
        }

    /**
     * Kind 0 never calls this, and every kind except 3 accepts only android.resource.
     */
    fun hasSupportedScheme(uri: Uri) =
        when (kind) {
            3 -> uri.scheme == "content"
            else -> uri.scheme == "android.resource"
        }
}
