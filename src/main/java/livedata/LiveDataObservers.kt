package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes liveData for as long as owner's lifecycle lasts, passing each value to onChanged.
 */
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(owner) { value -> onChanged(value) }
}
