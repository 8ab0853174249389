/*
 * Sets query on the short debounce input after 100 ms, unless cancelled while waiting.
 */
package com.lanletra.jobs.ui.viewModel

import kotlinx.coroutines.delay

/** Coroutine helper -- debounceShortCoroutine. */
internal suspend fun DebounceUtilityViewModel.debounceShortCoroutine(query: String) {
    delay(100L); getShortDebounceInput().setValue(query)
}
