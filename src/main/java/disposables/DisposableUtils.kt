package disposables

import io.reactivex.disposables.Disposable

/**
 * Ends a subscription; one already ended is left as it is.
 */
object DisposableUtils {

    @JvmStatic
    fun dispose(disposable: Disposable) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
