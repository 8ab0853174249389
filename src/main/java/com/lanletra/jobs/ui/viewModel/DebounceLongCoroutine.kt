/*
 * Sets query on the long debounce input after 1000 ms, unless cancelled while waiting.
 */
package com.lanletra.jobs.ui.viewModel

import kotlinx.coroutines.delay

/** Coroutine helper -- debounceLongCoroutine. */
internal suspend fun DebounceUtilityViewModel.debounceLongCoroutine(query: String) {
    delay(1000L); getLongDebounceInput().setValue(query)
}
