package ffj

import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.responsebody.FfjDao

/**
 * The jobs of the "find further jobs" (FFJ) swipe deck: the server's list and the local copy in
 * [ffjDao].
 */
class FFJRepository(
    val apiInterface: ApiInterface,
    val ffjDao: FfjDao
) : NetworkCallExecutor() {

    /** The same DAO as [ffjDao]. */
    val dao: FfjDao
        get() = ffjDao

    suspend fun getFFJ() = safeApiCall { apiInterface.getFFJ().data }
}
