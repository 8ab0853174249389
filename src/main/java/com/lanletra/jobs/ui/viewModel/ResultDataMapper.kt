package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.ResultData

/**
 * ResultDataMapper -- extracts LiveData from ResultData wrapper.
 */
internal object ResultDataMapper : (ResultData) -> Any? {
    /**
     * Null live data is returned as-is, and no view model binding is applied.
     */
    override fun invoke(rd: ResultData): Any? = rd.getLiveData()
}
