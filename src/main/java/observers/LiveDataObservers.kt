package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Observes [liveData] for as long as the fragment's view lives. */
fun <T> Fragment.observeLiveData(liveData: LiveData<T>, onChanged: (T) -> Any?) =
    liveData.observe(viewLifecycleOwner) { onChanged(it) }
