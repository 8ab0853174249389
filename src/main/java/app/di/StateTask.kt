package app.di

import app.push2.AnalyticsFactory
import app.push2.AnalyticsHolder
import com.lanletra.jobs.JobSeekerApplication
import java.util.Collections

/**
 * Tracks a single-session event once for its [dedupeKey]: the keys already sent are kept for
 * the life of the process, and a repeat is dropped. With no default instance nothing is tracked.
 */
class StateTask(
    private val application: JobSeekerApplication,
    private val dedupeKey: String,
    private val eventName: String,
    private val properties: AnimationUpdateListener,
) {
    operator fun invoke() {
        val instance = AnalyticsHolder.defaultInstance ?: return
        if (!sentKeys.add(dedupeKey)) return
        AnalyticsFactory.forInstance(instance).trackEvent(application.applicationContext, properties, eventName)
    }

    companion object {
        private val sentKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())
    }
}
