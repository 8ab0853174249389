package utils

import android.content.Context
import app.util2.openUrlInCustomTab

/**
 * Opens url in a custom tab; onLaunched runs once it has opened. A null context does nothing.
 */
fun openUrl(context: Context?, url: String?, onLaunched: (() -> Unit)?) {
    context?.openUrlInCustomTab(url, onLaunched)
}
