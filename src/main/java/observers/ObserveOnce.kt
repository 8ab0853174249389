package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [data] for this fragment's view until its first value, which alone reaches [observer]. */
fun <T> Fragment.observeOnce(data: LiveData<T>, observer: Observer<in T>) {
    data.observe(viewLifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            data.removeObserver(this)
            observer.onChanged(value)
        }
    })
}
