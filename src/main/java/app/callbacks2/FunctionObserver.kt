/*
 * Adapts a one-argument function into a LiveData Observer that forwards each change to it, and
 * exposes the function through FunctionAdapter so wrappers of one function compare equal.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(setAction: Any?) {
        function(setAction)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two wrappers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashes only the wrapped function, matching equals.
        return function.hashCode()
    }
}
