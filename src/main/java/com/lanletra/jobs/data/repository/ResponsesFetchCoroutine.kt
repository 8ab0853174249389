package com.lanletra.jobs.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.talrara.ListItem
import com.lanletra.jobs.data.network.datasources.JobsDataSource

/**
 * The pager's source factory for a job list. Paging asks for a new source on each refresh and
 * refuses one it has invalidated, so each call gives a new source; each loads through the one
 * [source], whose values the list reads.
 */
class ResponsesFetchCoroutine(private val source: JobsDataSource) : () -> PagingSource<Int, ListItem> {
    override fun invoke(): PagingSource<Int, ListItem> = object : PagingSource<Int, ListItem>() {
        override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? = source.getRefreshKey(state)
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> = source.load(params)
    }
}
