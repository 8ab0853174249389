package app.tabs

import com.google.android.material.tabs.TabLayout
import com.lanletra.jobs.ui.applies.ResponsesFragment

/**
 * The applies tab's filter tabs. Kind 1: a tab chosen shows its rows (ResponsesFragment.onTabChosen),
 * also when it is chosen from code, and a tab viewed consumes its pending nudge (handler kind 10).
 */
class ResponsesTabListener(val fragment: ResponsesFragment, val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.onTabChosen(tab)
        (tab.tag as? String)?.let { app.ui.feedback.ResponsesFragmentHandler(fragment, 10).handleTab(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.onTabChosen(tab)
    }
}
