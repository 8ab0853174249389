package streams

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** Hands each value of a stream to [onNext], its error to [onError] and its end to [onComplete]. */
class StreamObserver<T : Any>(
    private val onNext: Consumer<in T>,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action
) : Observer<T> {
    override fun onSubscribe(d: Disposable) = Unit
    override fun onNext(value: T) = onNext.accept(value)
    override fun onError(e: Throwable) = onError.accept(e)
    override fun onComplete() = onComplete.run()
}
