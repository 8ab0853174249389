/*
 * Suspends the caller for delayInMillis milliseconds, then sets the LiveData to true with
 * setValue, which LiveData requires on the main thread.
 */
package app.quaravik.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay

suspend fun DelayedFlagSetter(delayInMillis: Long, liveData: MutableLiveData<Boolean>) {
    delay(delayInMillis)
    liveData.setValue(true)
}
