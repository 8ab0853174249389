// Stands in for Firebase Performance Monitoring's timer (com.google.firebase.perf.util).
package com.google.firebase.perf.util

import java.util.concurrent.TimeUnit

/** Measures elapsed time in microseconds from its start, which reset moves to now. */
class Timer {
    /** Start, in microseconds. */
    @JvmField
    var a: Long = nowMicros()

    /** Microseconds since the start. */
    fun a(): Long = nowMicros() - a

    /** Restarts the timer. */
    fun c() {
        a = nowMicros()
    }

    private fun nowMicros(): Long = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
}
