package com.lanletra.jobs.data.repository

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands the result of a successful task to [callback]; [kind] names the caller.
 */
class SuccessListenerAdapter<T>(val kind: Int, val callback: (T) -> Unit) : OnSuccessListener<T> {

    override fun onSuccess(result: T) {
        callback(result)
    }
}
