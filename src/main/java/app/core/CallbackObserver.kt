package app.core

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to [callback]; equal to any adapter wrapping the same function. */
class CallbackObserver(val kind: Int, val callback: Function1<Any?, Any?>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Equality goes by the wrapped function, so a different adapter around the same callback
     * matches. hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    override fun hashCode(): Int = callback.hashCode()
}
