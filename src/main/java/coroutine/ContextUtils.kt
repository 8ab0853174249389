package coroutine

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** A launched coroutine, as the screens keep it to cancel it later. */
typealias CoroutineTask = kotlinx.coroutines.Job

typealias LaunchedTask = kotlinx.coroutines.Job

/**
 * Observes live data for as long as a fragment's view lives.
 */
object ContextUtils {

    /** Ties the observer to the fragment's view lifecycle, so it goes away with the view. */
    @JvmStatic
    fun <T> observeLiveData(fragment: Fragment, liveData: LiveData<T>, observer: Observer<in T>) {
        liveData.observe(fragment.viewLifecycleOwner, observer)
    }

    /** The same for a plain handler of each value. */
    @JvmStatic
    fun <T> observeLiveData(fragment: Fragment, liveData: LiveData<T>, handler: (T) -> Unit) {
        liveData.observe(fragment.viewLifecycleOwner, Observer { handler(it) })
    }
}
