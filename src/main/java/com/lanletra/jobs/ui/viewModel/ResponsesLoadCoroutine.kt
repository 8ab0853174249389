/*
 * Loads responses from the view model's responses repository as a flow, running the fetch on the
 * IO dispatcher and handing each emission to a ResponsesCollector for the same view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.FetchResponsesFlowCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ResponsesLoadCoroutine(
    private val model: ResponsesViewModel
) {
    suspend fun run() {
        with(
            this
        ) {
            // collect keeps run suspended until the flow completes.
            flow(
                FetchResponsesFlowCoroutine(
                    ResponsesViewModel.getResponsesRepository(
                        this@ResponsesLoadCoroutine.model
                    ),
                    null
                )
            ).flowOn(
                Dispatchers.IO
            ).collect(
                ResponsesCollector(
                    this@ResponsesLoadCoroutine.model
                )
            )
        }
    }
}
