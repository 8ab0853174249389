/*
 * Casts the view model's DAO to FfjDaoImpl, reads its full job list and emits it once into the
 * LiveData builder scope.
 */
package app.quaravik.ui

import androidx.lifecycle.LiveDataScope
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.network.responsebody.FfjDaoImpl
import com.lanletra.jobs.ui.quaravik.FFJViewModel

internal suspend fun ffjListCollector(
    collector: LiveDataScope<in List<FFJob>>,
    viewModel: FFJViewModel,
) {
    val dao = (viewModel.repository.ffjDao as FfjDaoImpl)
    val jobs = dao.getFfjList()
    collector.emit(jobs)
}
