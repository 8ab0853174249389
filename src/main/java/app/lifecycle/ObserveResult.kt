package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess

/**
 * Hands the data of each finished result of [data] to [onData] while the fragment's view lives:
 * a success's data, or null for an error. Loading results pass by.
 */
fun <T> Fragment.observeResult(data: LiveData<out NetworkResult<T>>, onData: (T?) -> Unit) =
    data.observe(viewLifecycleOwner) { result ->
        when (result) {
            is NetworkSuccess -> onData(result.data)
            is NetworkError -> onData(null)
            else -> Unit
        }
    }
