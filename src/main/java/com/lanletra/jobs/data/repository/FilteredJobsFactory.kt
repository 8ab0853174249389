package com.lanletra.jobs.data.repository

import androidx.paging.PagingSource
import app.talrara.ListItem
import com.lanletra.jobs.data.network.datasources.FilteredJobsDataSource

/** The pager's source factory for a filtered job list: always the one [source]. */
class FilteredJobsFactory(private val source: FilteredJobsDataSource) : () -> PagingSource<Int, ListItem> {
    override fun invoke(): PagingSource<Int, ListItem> = source
}
