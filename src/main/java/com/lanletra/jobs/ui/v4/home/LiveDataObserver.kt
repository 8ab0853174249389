package com.lanletra.jobs.ui.v4.home

import androidx.lifecycle.Observer

/** Hands each value that live data posts to a home screen handler. */
class LiveDataObserver<T>(private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        handler(value)
    }
}
