package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Hands each value of [data] to [callback] for as long as the fragment's view lives. */
fun <T> observeData(fragment: Fragment, data: LiveData<T>, callback: (Any?) -> Unit) =
    data.observe(fragment.viewLifecycleOwner) { callback(it) }
