package observe

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] for as long as [fragment]'s view lives. */
fun <T> observeWithViewLifecycle(fragment: Fragment, liveData: LiveData<T>, observer: (T) -> Unit) =
    liveData.observe(fragment.viewLifecycleOwner, Observer(observer))
