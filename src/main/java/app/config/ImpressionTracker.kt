package app.config

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * Reports which tracked views are on screen. After each draw of the activity's window the tracked
 * views are checked (at most once per [CHECK_INTERVAL_MILLIS]); those at least half visible go to
 * [listener] together.
 */
class ImpressionTracker(activity: Activity?, private val checkIntervalMillis: Long = CHECK_INTERVAL_MILLIS) {

    var listener: ((List<View>) -> Unit)? = null

    /** [listener] under the name the learn screens set it by. */
    var callback by this::listener

    private val trackedViews = WeakHashMap<View, Boolean>()
    private val handler = Handler(Looper.getMainLooper())
    private var checkScheduled = false
    private val visibleRect = Rect()

    private val checkRunnable = Runnable {
        checkScheduled = false
        val visible = trackedViews.keys.filter { isMostlyVisible(it) }
        if (visible.isNotEmpty()) listener?.invoke(visible)
    }

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        scheduleCheck()
        true
    }

    init {
        activity?.window?.decorView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }

    /** Starts following [view]; it is forgotten once nothing else holds it. */
    fun track(view: View) {
        trackedViews[view] = true
        scheduleCheck()
    }

    private fun scheduleCheck() {
        if (checkScheduled) return
        checkScheduled = true
        handler.postDelayed(checkRunnable, checkIntervalMillis)
    }

    private fun isMostlyVisible(view: View): Boolean {
        if (!view.isShown || view.parent == null || !view.getGlobalVisibleRect(visibleRect)) return false
        val area = view.width.toLong() * view.height
        if (area <= 0) return false
        val visibleArea = visibleRect.width().toLong() * visibleRect.height()
        return visibleArea * 100 >= area * MIN_VISIBLE_PERCENT
    }

    companion object {
        private const val CHECK_INTERVAL_MILLIS = 100L
        private const val MIN_VISIBLE_PERCENT = 50
    }
}
