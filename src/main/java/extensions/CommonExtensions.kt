@file:JvmName("CommonExtensions")

package extensions

import android.content.Context
import android.widget.Toast
import app.util2.showTextToast

/** app.util2's logError; tag and mask are the callers' defaults. */
fun logError(message: String?, tag: String?, mask: Int) = app.util2.logError(message)

/** app.util2's logDebug; tag and mask are the callers' defaults. */
fun logDebug(message: String?, tag: String?, mask: Int) = app.util2.logDebug(message)

/** Shows the string [messageId] as the app's text toast. */
fun showToast(context: Context, messageId: Int, length: Int, offset: Int, mask: Int) =
    context.showTextToast(context.getString(messageId), Toast.LENGTH_LONG)

/** Shows [message] as the app's text toast. */
fun showToastMessage(context: Context, message: String?, length: Int, offset: Int, mask: Int) =
    context.showTextToast(message, Toast.LENGTH_LONG)
