package app.ext

import android.content.Context
import android.net.Uri
import app.util2.openUrlInCustomTab as openInCustomTab

/**
 * Opens [uri] (a document named [title], saved as [fileName]) in a custom tab; [onOpened] runs once
 * the tab is launched.
 */
fun openUrlInCustomTab(context: Context, uri: Uri, title: String, fileName: String, onOpened: () -> Unit) {
    context.openInCustomTab(uri.toString()) { onOpened() }
}
