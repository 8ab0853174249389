package app.quaravik.ui

import androidx.lifecycle.b1_2
import kotlinx.coroutines.delay

/**
 * Passes true to liveData after delayInMillis. Cancelling the coroutine during the delay skips it.
 */
suspend fun DelayedFlagSetter(delayInMillis: Long, liveData: b1_2<Boolean>) {
    delay(delayInMillis)
    liveData.i(true)
}
