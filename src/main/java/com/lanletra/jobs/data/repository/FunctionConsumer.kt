package com.lanletra.jobs.data.repository

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to [function]; [kind] names the caller's use of it. */
class FunctionConsumer(val kind: Int, val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
