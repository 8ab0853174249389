// Stands in for an image-cropper library's crop result and its cancellation error (renamed f5.a0_2 and f5.n_2 in the crop callbacks), which no registry serves.
package upload

import android.content.Context
import android.net.Uri
import java.io.File

/** The user left the crop screen without a picture. */
class UploadException : Exception("cropping has been cancelled by the user")

/**
 * What a crop hands back: [uri] the cropped image's address, [error] the error that stopped it.
 * [displayName] gives the image as a file of this app: a file address is read as it is, any other
 * (a content address) is copied into the cache first.
 */
class UploadResult(
    val uri: Uri?,
    val error: Exception?,
) {
    fun displayName(context: Context): String? {
        val uri = uri ?: return null
        if (uri.scheme == "file") return uri.path
        val name = (uri.lastPathSegment ?: "cropped").substringAfterLast('/')
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file.absolutePath
    }
}
