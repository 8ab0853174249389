@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.util2

import android.content.Context
import androidx.annotation.StringRes

/** getFormattedString with the context as receiver. */
@JvmName("getFormattedStringOf")
fun Context.getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String? =
    getFormattedString(this, resId, *formatArgs)

/** logWithTag with the message as receiver. */
@JvmName("logWithTagOf")
fun String?.logWithTag(tag: String) = logWithTag(this, tag)

/** openUrlInCustomTab with the context as an argument; [onLaunched] runs once the tab is up. */
fun openUrlInCustomTab(context: Context, url: String?, onLaunched: Runnable?) =
    context.openUrlInCustomTab(url) { onLaunched?.run() }

/** formatDuration with the seconds as receiver. */
@JvmName("formatDurationOf")
fun Long.formatDuration(): String = formatDuration(this)
