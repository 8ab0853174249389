package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import observers.observeLiveData as observeWhileViewLives

/** Observes [liveData] for as long as the fragment's view lives. */
fun <T> Fragment.observeLiveData(liveData: LiveData<T>, onChanged: (T) -> Any?) =
    observeWhileViewLives(liveData, onChanged)
