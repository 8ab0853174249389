/*
 * Maps a JobsDataSource to the result of ed.r_2.i applied to its jobsFlow and to ed.m_2.r of the
 * view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.network.datasources.JobsDataSource

class JobsMappingLambda(
    private val model: JobsViewModel
) : (JobsDataSource) -> Any? {
    override fun invoke(
        dataSource: JobsDataSource
    ): Any? {
        return ed.r_2.i(
            dataSource.jobsFlow(),
            ed.m_2.r(model)
        )
    }
}
