/*
 * Tracks how long something stays engaged and reports that time through the objects held in its
 * untyped timer and measurement slots. The constructor that ran is kept in type: 0 and 1 store
 * strings there, while 2 stores the objects recordEngagement casts them to, so recordEngagement
 * needs an instance built from h6_2. Each accepted call puts the elapsed milliseconds under "_et",
 * may log an "_e" event, moves startTime forward and calls a() then b(3600000L) on the timer.
 */
package app.inbox2

import android.os.Bundle
import android.os.SystemClock
import com.google.android.gms.internal.measurement.zzoh
import d8.h6_2
import d8.j5_2
import d8.k_2
import d8.l4_2
import d8.r_2
import d8.u6_2

class EngagementTracker {
    @JvmField
    var startTime: Long
    @JvmField
    val timer: Any

    constructor(startTime: Long, key: String, value: String, lastEventTime: Long) {
        this.type = 0
        this.startTime = startTime
        this.timer = key
        this.measurement = value
        this.lastEventTime = lastEventTime
    }
    @JvmField
    var lastEventTime: Long
    @JvmField
    val measurement: Any
    @JvmField
    val type: Int

    constructor(startTime: Long, campaignId: String, lastEventTime: Long, payload: String) {
        this.type = 1
        this.startTime = startTime
        this.timer = campaignId
        this.lastEventTime = lastEventTime
        this.measurement = payload
    }

    /**
     * Both times start from one elapsedRealtime reading, so the time passed in must use that
     * clock.
     */
    constructor(measurement: h6_2) {
        this.type = 2
        this.measurement = measurement
        this.timer = j5_2(this, measurement.b as l4_2, 1)
        this.lastEventTime = SystemClock.elapsedRealtime()
        this.startTime = this.lastEventTime
    }

    fun getStartTime(): Long {
        return this.startTime
    }

    fun recordEngagement(time: Long, force: Boolean, skipEvent: Boolean): Boolean {
        val manager = measurement as h6_2
        manager.v()
        manager.C()
        if (!zzoh.zza() || !manager.q().E(null, r_2.n0) || (manager.b as l4_2).e()) {
            val storage = manager.s()
            val currentTimeMillis = System.currentTimeMillis()
            storage.p.b(currentTimeMillis)
        }
        // With startTime 5000 and time 5600, elapsed is 600, so an unforced call returns false.
        var elapsed = time - startTime
        // Engagement shorter than one second is only recorded when forced
        if (!force && elapsed < 1000L) {
            manager.zzj().o.c("Screen exposed for less than 1000 ms. Event not sent. time", elapsed)
            return false
        }
        // The reported value is then measured from lastEventTime, not startTime.
        if (!skipEvent) {
            elapsed = time - lastEventTime
            lastEventTime = time
        }
        manager.zzj().o.c("Recording user engagement, ms", elapsed)
        val bundle = Bundle()
        bundle.putLong("_et", elapsed)
        val flag = !manager.q().I()
        u6_2.V(manager.z().F(flag), bundle, true)
        if (!skipEvent) {
            manager.y().c0("auto", "_e", bundle)
        }
        startTime = time
        val scheduler = timer as k_2
        scheduler.a()
        scheduler.b(3600000L)
        return true
    }
}
