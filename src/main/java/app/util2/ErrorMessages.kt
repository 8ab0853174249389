/*
 * Turns a Throwable into the message shown to the user. An HTTP error yields the body's "error"
 * field, the raw body, or a fixed text chosen by status code. Connection, host lookup, timeout and
 * other IO failures get fixed network texts, and anything else gets its own message plus a generic
 * suffix. The file annotations merge this function into the shared CommonUtilsKt class, so Java
 * calls it there as a static method.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.util2

import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.getErrorMessage(): String {
    // The trace is printed for every error, whatever its type, before any branch is chosen.
    printStackTrace()
    return when (this) {
        is HttpException -> {
            val code = code()
            // string() consumes the response body, so this is the only read of it.
            val errorBody = response()?.errorBody()?.string() ?: ""
            // Order matters. An empty body is checked first, then a body wrapped in braces, so the
            // status-code texts only appear for a non-empty, non-braced body. For example, a 404
            // whose body is "Not Found" gives "Not found. Please try again later.", while a 404
            // with an empty body gives "404:Something went wrong".
            when {
                errorBody.isEmpty() -> "$code:${"Something went wrong"}"
                // Only a body wrapped in braces is parsed as JSON. Its "error" field is shown when
                // present, otherwise the raw body is shown.
                errorBody.startsWith(
                    "{"
                ) && errorBody.endsWith("}") -> {
                    // A braced body that is not valid JSON makes JSONObject throw JSONException,
                    // and that exception leaves this function.
                    val jsonObject = JSONObject(errorBody)
                    val message =
                        if (jsonObject.has("error"))
                            jsonObject.getString("error")
                        else
                            errorBody
                    message
                }

                else -> when (code) {
                    403 -> "Please sign out and login again."
                    404 -> "Not found. Please try again later."
                    502 -> "Something went wrong. Please try again later."
                    504 -> "Please check your internet connection."
                    else -> "$code : ${"Something went wrong"}"
                }
            }
        }

        is ConnectException,
        is UnknownHostException -> "Please check your internet connection."

        is SocketTimeoutException -> {
            printStackTrace()
            "Not able to communicate with server. Try again"
        }

        is IOException -> {
            printStackTrace()
            "Not able to communicate with server. Try again"
        }

        else -> "${message} Something went wrong"
    }
}
