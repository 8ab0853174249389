/*
 * Trims an analytics Bundle down to the keys in the shared preparedSet allowlist, but only while
 * IS_EXPLORATION is on. Callers must set both companion fields first. Otherwise filterBundle
 * returns without changing anything, as it also does for a null or empty bundle.
 */
package app.analytics

import android.os.Bundle
import app.logging2.Logger2

abstract class AnalyticsParamFilter {

    companion object {
        @JvmField
        var IS_EXPLORATION: Boolean = false

        @JvmField
        var preparedSet: HashSet<String>? = null
        val logger by lazy { Logger2.instance }

        /**
         * Removes from [bundle] every parameter that is not in [preparedSet] and marks the
         * [bundle] with the "pm" parameter.
         */
        @JvmStatic
        fun filterBundle(bundle: Bundle?) {
            if (!IS_EXPLORATION) return
            if (bundle == null){ return }
            if (bundle.isEmpty){ return }
            if (preparedSet == null){ return }
            // Keys are gathered first and removed in a second loop, because removing from the
            // bundle while iterating its keySet can throw ConcurrentModificationException.
            val deletedKeys = ArrayList<String>()
            for (key in bundle.keySet()){
                if (!(preparedSet!!.contains(key))){
                    deletedKeys.add(key)
                }
            }
            for (key in deletedKeys){
                bundle.remove(key)
            }
            // "pm" is written after filtering, so it stays in the bundle even though it is not in
            // preparedSet.
            bundle.putString("pm", "1")
        }
    }
}
