/*
 * After an 1100 ms pause, and only if nothing is loading and the feed list is idle, this expands
 * the app bar and clears the tuple-education preference flag. If tuple views were given, it then
 * shows a TupleEducationDialog anchored to the first one.
 */
package app.talrara

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlinx.coroutines.delay

suspend fun TalraRaFragment.showTupleEducation(tupleViews: ArrayList<View>) {
    delay(1100)
    if (!isLoading && binding!!.feedRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
        // expand the app bar layout
        binding!!.appBarLayout.setExpanded(true)
        binding!!.feedRecyclerView.layoutManager?.C0(0)
        // The flag is cleared before the tuple views are checked, so it stays cleared even when
        // tupleViews is empty or the dialog is not shown.
        AppPreferences.preferences.edit().apply {
            putBoolean(
                AppPreferences.showTupleEducation.key, false
            )
        }.apply()
        val fm = childFragmentManager
        if (tupleViews.isNotEmpty()) {
            val dialog = TupleEducationDialog()
            dialog.anchorView = tupleViews[0]
            dialog.callback = TupleEducationCallback(tupleViews, this, fm, 2)
            // binding and isAdded are checked again before showing. fetchState becomes 1 only when
            // the dialog is actually shown.
            if (binding != null && isAdded && !childFragmentManager.N()) {
                dialog.show(fm, "TupleEducationDialog")
                talraRaAdapter?.fetchState = 1
            }
        }
    }
}
