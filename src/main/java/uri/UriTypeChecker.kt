package uri

import android.content.ContentResolver
import android.net.Uri

/**
 * Checks if a uri is of a particular type.
 *
 * @param kind 1 checks for file uris outside the app assets, any other value for android resource uris.
 */
class UriTypeChecker(val kind: Int) : UriMatcher {
    fun matchesUri(uri: Uri): Boolean {
        return when (kind) {
            1 -> {
                // A file uri whose first path segment is android_asset names an app asset and
                // never matches.
                val isAssetUri = uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
                // A uri without a scheme also counts as a file uri, but it needs an absolute path
                // with at least one segment.
                !isAssetUri &&
                    (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                    (uri.path ?: "").startsWith('/') &&
                    uri.pathSegments.firstOrNull() != null
            }
            else -> uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                    !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2
        }
    }
}
