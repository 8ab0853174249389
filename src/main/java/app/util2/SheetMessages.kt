package app.util2

import android.content.Context
import android.widget.Toast
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ui.showToast as showShortToast

/** Logs [message] under [tag] for debugging. */
fun logDebug(tag: String, message: String?) = logWithTag(message, tag)

/** Logs this text for debugging, as logDebug(message). */
fun String?.logDebug() = logDebug(this)

/** Shows [message] in a short toast. */
fun Context.showToast(message: String?) = showShortToast(message)

/** Shows [message] in a toast of [length] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Context.showToast(message: String?, length: Int) = Toast.makeText(this, message, length).show()

/** Shows the string [resId] in a short toast. */
fun Context.showToastRes(resId: Int) = showShortToast(getString(resId))

/**
 * The list of [type] that [value] holds: a JSON array's text is read with this Moshi, a list is
 * taken as it is (its items of another type left out), anything else gives an empty list.
 */
fun <T> Moshi.parseList(type: Class<T>, value: Any?): List<T> = when (value) {
    is String -> adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(value).orEmpty()
    is List<*> -> value.filterIsInstance(type)
    else -> emptyList()
}
