/*
 * Loads post-application data for an id from the job repository as a flow on the IO dispatcher and
 * feeds each emission to a PostApplicationCollector bound to the view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.FetchPostApplicationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PostApplicationLoadCoroutine(
    private val model: PostApplicationViewModel,
    private val id: String
) {
    suspend fun run() {
        with(
            this
        ) {
            // collect suspends run until the flow completes, and only the fetch upstream runs on
            // IO.
            flow(
                FetchPostApplicationCoroutine(
                    PostApplicationViewModel.getJobRepository(
                        this@PostApplicationLoadCoroutine.model
                    ),
                    id,
                    20,
                    null
                )
            ).flowOn(
                Dispatchers.IO
            ).collect(
                PostApplicationCollector(
                    this@PostApplicationLoadCoroutine.model
                )
            )
        }
    }
}
