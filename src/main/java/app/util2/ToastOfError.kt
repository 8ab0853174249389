package app.util2

import android.content.Context

/** The message shown to the user for [error]. */
fun getErrorMessage(error: Throwable): String = error.getErrorMessage()

/** Logs [message] as an API warning and shows it in the app's message toast. */
fun logAndShowToast(context: Context, message: String?) = context.logAndShowToast(message)
