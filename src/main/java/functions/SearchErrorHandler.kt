package functions

import app.util2.logError
import io.reactivex.functions.Consumer

/** Logs an error of the job-role box's query stream. */
class SearchErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        logError(error.message)
    }

    companion object {
        @JvmField
        val DEFAULT = SearchErrorHandler()
    }
}
