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
