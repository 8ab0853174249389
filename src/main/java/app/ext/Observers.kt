package app.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Hands each value of [liveData] to [onChanged] while [fragment]'s view lives. */
fun <T> observe(fragment: Fragment, liveData: LiveData<T>, onChanged: (T) -> Any?) {
    liveData.observe(fragment.viewLifecycleOwner) { onChanged(it) }
}
