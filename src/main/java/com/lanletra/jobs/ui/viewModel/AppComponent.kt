package com.lanletra.jobs.ui.viewModel

/** Collector of BookmarkActionCoroutine: hands each answer to the view model's actionResult. */
class AppComponent(private val bookmarkViewModel: BookmarkViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        bookmarkViewModel.actionResult.value = value
    }
}
