package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as mapLiveData
import androidx.lifecycle.switchMap as switchMapLiveData
import kotlin.jvm.functions.Function1

/** Live data whose values are [transform] of each value of [source]. */
fun <X, Y> map(source: LiveData<X>, transform: Function1<X, Y>): LiveData<Y> =
    source.mapLiveData { value -> transform.invoke(value) }

/**
 * Live data that follows the live data [transform] returns for the latest value of [source];
 * [transform] answers a LiveData, or null to follow none.
 */
fun <X> switchMap(source: LiveData<X>, transform: Function1<X, Any?>): LiveData<Any?> =
    source.switchMapLiveData { value ->
        @Suppress("UNCHECKED_CAST")
        transform.invoke(value) as LiveData<Any?>?
    }
