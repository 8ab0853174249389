/*
 * Drives FilteredJobsDataSource directly against the AppHost server, using the repository's API
 * interface from the generated component. setUp adds 25 driver jobs and one Cook job. Each test
 * builds a source for a JobFilterQuery, loads pages through page(), and checks the items, the keys
 * and jobCount. The last test wraps a source in FilteredJobsFactory to get a fresh, valid
 * PagingSource after invalidation.
 */
package com.lanletra.jobs.data.repository

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.di.ApplicationComponentImpl
import app.di.GeneratedApplication
import app.talrara.ListItem
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterOptionsItem
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.data.network.datasources.FilteredJobsDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The job lists' pages as the app asks the backend for them: keyword, filters, page after page. */
@RunWith(RobolectricTestRunner::class)
class JobSearchPagingTest {
    private val host = AppHost().startServer()
    private lateinit var repository: JobRepository

    @Before
    fun setUp() {
        host.signedIn()
        repository = ApplicationComponentImpl.newJobRepository(
            (host.app as GeneratedApplication).generatedComponent() as ApplicationComponentImpl
        )
        // Even numbers 0 to 24 are Full time and odd numbers 1 to 23 are Part time, which gives 13
        // and 12 of the 25.
        repeat(25) {
            host.server.jobs.add(
                mapOf("job_title" to "Delivery driver $it", "company" to mapOf("name" to "Swift"), "job_type" to if (it % 2 == 0) "Full time" else "Part time")
            )
        }
        // Cook does not match "driver", so the keyword counts below stay at 25.
        host.server.jobs.add(mapOf("job_title" to "Cook", "company" to mapOf("name" to "Tandoor"), "job_type" to "Full time"))
    }

    @After
    fun stop() = host.stop()

    private fun source(query: JobFilterQuery) = FilteredJobsDataSource(query, repository.apiInterface, false)

    /**
     * Runs one load synchronously and rethrows an Error's throwable, so a failed request fails the
     * test with its own cause rather than a ClassCastException.
     */
    private fun page(source: androidx.paging.PagingSource<Int, ListItem>, params: LoadParams<Int>) =
        when (val result = runBlocking { source.load(params) }) {
            is LoadResult.Error -> throw result.throwable
            else -> result as LoadResult.Page<Int, ListItem>
        }

    @Test
    fun aKeywordFindsItsJobsPageByPage() {
        val drivers = source(JobFilterQuery(keyword = "driver"))
        // A null key asks for the first page, and a load size of 20 returns 20 of the 25 matches.
        val first = page(drivers, LoadParams.Refresh(null, 20, false))
        assertEquals(20, first.data.size)
        assertTrue(first.data.all { it.job?.jobTitle!!.startsWith("Delivery driver") })
        assertEquals(25, drivers.jobCount.value)
        // The second page holds the remaining 5 jobs, drivers 20 to 24, and its null nextKey ends
        // the list.
        val second = page(drivers, LoadParams.Append(first.nextKey!!, 20, false))
        assertEquals(listOf("Delivery driver 20", "Delivery driver 24"), listOf(second.data.first(), second.data.last()).map { it.job?.jobTitle })
        assertNull(second.nextKey)
    }

    @Test
    fun aFilterNarrowsTheJobsAndNoMatchGivesNone() {
        val partTime = FilterItem(key = "job_type", type = "multi_select", options = listOf(FilterOptionsItem("Part time", "Part time", true)))
        val narrowed = page(source(JobFilterQuery(keyword = "driver", filterJSON = mutableListOf(partTime))), LoadParams.Refresh(null, 20, false))
        // The count is 12 because only the odd-numbered drivers were added as Part time.
        assertEquals(12, narrowed.data.size)
        assertTrue(narrowed.data.all { it.job?.jobType == "Part time" })
        assertTrue(page(source(JobFilterQuery(keyword = "pilot")), LoadParams.Refresh(null, 20, false)).data.isEmpty())
    }

    @Test
    fun aRefreshGetsANewSourceThatStillFillsTheListsCounts() {
        val drivers = source(JobFilterQuery(keyword = "driver"))
        val factory = FilteredJobsFactory(drivers)
        val first = factory()
        first.invalidate()
        val refreshed = factory()
        assertNotSame(first, refreshed)
        assertFalse(refreshed.invalid)
        page(refreshed, LoadParams.Refresh(null, 20, false))
        // The count is read from drivers, not from refreshed, so the new source reports into the
        // original source's jobCount.
        assertEquals(25, drivers.jobCount.value)
    }
}
