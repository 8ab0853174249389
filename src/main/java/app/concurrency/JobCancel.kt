package app.concurrency

import kotlinx.coroutines.Job

/** Cancels this job; nothing for none. */
fun Job?.cancelSafely() {
    this?.cancel()
}
