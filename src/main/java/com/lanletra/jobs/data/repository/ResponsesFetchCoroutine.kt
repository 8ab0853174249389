package com.lanletra.jobs.data.repository

import androidx.paging.PagingSource
import app.talrara.ListItem
import com.lanletra.jobs.data.network.datasources.JobsDataSource

/** The pager's source factory for a job list: always the one [source], whose values the list reads. */
class ResponsesFetchCoroutine(private val source: JobsDataSource) : () -> PagingSource<Int, ListItem> {
    override fun invoke(): PagingSource<Int, ListItem> = source
}
