/*
 * Extracts the data carried by any NetworkResult, as a reusable mapping function.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.network.NetworkResult

public object NetworkResultBodyExtractor : Function1<NetworkResult<*>, Any?> {
  public override fun invoke(it: NetworkResult<*>): Any? {
    return it.data()
  }
}
