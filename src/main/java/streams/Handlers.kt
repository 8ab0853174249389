package streams

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/** RxJava's default handlers: an error with no handler goes to RxJavaPlugins, an end does nothing. */
object Handlers {
    val errorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING
    val completionHandler: Action = Functions.EMPTY_ACTION
}
