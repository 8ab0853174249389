package app.util

import app.errors.ErrorDialogUtils

/** String building that the in-app action handler's log lines share. */
object StringBuilderUtils {

    /** Appends [first] and [second] to [builder] and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?): String =
        ErrorDialogUtils.concat(builder, first, second)
}
