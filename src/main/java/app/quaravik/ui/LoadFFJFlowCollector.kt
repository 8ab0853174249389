/*
 * Reads the stored last-fetch time, asks the DAO for the jobs for that time and emits them once
 * into the LiveData builder scope.
 */
package app.quaravik.ui

import androidx.lifecycle.LiveDataScope
import app.config.AppPreferences
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.network.responsebody.FfjDaoImpl
import com.lanletra.jobs.ui.quaravik.FFJViewModel

internal suspend fun loadFfjFlow(
    collector: LiveDataScope<in List<FFJob>>,
    viewModel: FFJViewModel,
) {
    val repository = viewModel.repository
    val dao = repository.ffjDao as FfjDaoImpl
    // When lastFFJFetchInMs has never been saved, 0L is passed to the DAO.
    val lastFetch = AppPreferences.preferences
        .getLong("lastFFJFetchInMs", 0L)
    val jobs = dao.getFfjJobs(lastFetch)
    collector.emit(jobs)
}
