package app.errors

import android.app.AlertDialog
import android.content.Context
import app.config.AppPreferences
import app.util2.getErrorMessage
import com.lanletra.jobs.data.network.NetworkError

/**
 * Small helpers the screens and the SDK modules share: the error dialog for a failed call, the
 * string building of log messages and toString, and single writes into the app's preferences.
 */
object ErrorDialogUtils {

    /** Tells the user why the call failed, in a dialog with an OK button. */
    @JvmStatic
    fun showErrorDialog(result: NetworkError, context: Context) {
        AlertDialog.Builder(context)
            .setMessage(result.error.getErrorMessage())
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun showError(result: NetworkError, context: Context) = showErrorDialog(result, context)

    /** Appends [first] and [second] to [builder] and returns the whole text. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value

    @JvmStatic
    fun format(builder: StringBuilder, first: String?, second: String?): String = concat(builder, first, second)

    /** Appends the last field of a toString and its closing character, and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Boolean, end: Char): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Boolean, end: Char): String = appendAndBuild(builder, value, end)

    @JvmStatic
    fun saveString(key: String, value: String?) {
        AppPreferences.preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun store(key: String, value: String?) = saveString(key, value)

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        AppPreferences.preferences.edit().putBoolean(key, value).apply()
    }
}
