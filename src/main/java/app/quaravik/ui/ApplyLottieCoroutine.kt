/*
 * Waits the adapter's lastClickTime in milliseconds, resets it to zero, then shows the card's
 * apply animation view.
 */
package app.quaravik.ui

import app.util2.showView
import kotlinx.coroutines.delay

internal suspend fun applyLottieCoroutine(
    state: app.quaravik.ui.FFJobAdapter,
    holder: app.quaravik.ui.JobCardViewHolder,
) {
    delay(state.lastClickTime)
    state.lastClickTime = 0L
    val lottie = holder.binding.applyLottie
    showView(lottie)
}
