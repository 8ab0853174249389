package ko

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Observes a live value for as long as a fragment's view lives. */
object j0_2 {
    @JvmStatic
    fun <T> d0(fragment: Fragment, liveData: LiveData<T>, onValue: (T) -> Unit) {
        liveData.observe(fragment.viewLifecycleOwner) { onValue(it) }
    }
}
