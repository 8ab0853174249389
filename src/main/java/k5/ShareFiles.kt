package k5

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Offers [text] to the apps that share, with the file at [uri] (an image when [isImage]) when there
 * is one; the chooser opens as a new task, so any context can start it.
 */
fun Context.shareFile(text: String, uri: Uri?, isImage: Boolean = false) {
    val send = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, text)
        if (uri != null) {
            type = if (isImage) "image/*" else "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            type = "text/plain"
        }
    }
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
