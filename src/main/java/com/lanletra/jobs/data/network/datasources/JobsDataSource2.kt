package com.lanletra.jobs.data.network.datasources

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.talrara.ListItem
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterPositionsArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.network.NetworkState

/**
 * A paged job list with the values that its source publishes as it loads: the filter groups, the
 * counts, the title and the load state. A list without filter groups carries null for them.
 */
data class JobsDataSource2(
    val pagedList: LiveData<PagingData<ListItem>>,
    val filters: LiveData<List<FilterItem?>?>?,
    val positionArray: LiveData<List<FilterPositionsArrayItem?>?>?,
    val titleFilters: LiveData<List<FilterTitleArrayItem?>?>?,
    val distanceFilters: LiveData<List<FilterDistanceArrayItem?>?>?,
    val busMetroFilters: LiveData<List<FilterBusMetroArrayItem?>?>?,
    val contextualFilters: LiveData<List<ContextualFilterItem?>?>?,
    val jobCount: LiveData<Int?>,
    val topMatchJobCount: LiveData<Int?>,
    val srpTitle: LiveData<String?>,
    val isTopMatch: LiveData<Boolean?>,
    val network: LiveData<NetworkState?>?,
    val showCallApply: LiveData<Boolean>,
)
