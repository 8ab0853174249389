package tools

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.getSystemService

/**
 * Hands [uri] to the system's download manager, which saves it as [fileName] in the public
 * Downloads folder under the notification title [title]; [onQueued] runs once the download is
 * queued. Without a download manager nothing is queued.
 */
fun Context.saveToDownload(uri: Uri, title: String, fileName: String, onQueued: () -> Unit) {
    val downloadManager = getSystemService<DownloadManager>() ?: return
    val request = DownloadManager.Request(uri)
        .setTitle(title)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    downloadManager.enqueue(request)
    onQueued()
}
