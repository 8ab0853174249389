/*
 * Sets query on the medium debounce input after 330 ms, unless cancelled while waiting.
 */
package com.lanletra.jobs.ui.viewModel

import kotlinx.coroutines.delay

/** Coroutine helper -- debounceMediumCoroutine. */
internal suspend fun DebounceUtilityViewModel.debounceMediumCoroutine(query: String) {
    delay(330L); getMediumDebounceInput().setValue(query)
}
