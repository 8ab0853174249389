package app.learn

import com.google.android.material.appbar.AppBarLayout
import com.lanletra.jobs.ui.learn.LearnFragment

/** Pull-to-refresh works on the learn tab only while its header is fully open. */
class LearnAppBarListener(private val fragment: LearnFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        fragment.binding.root.isEnabled = offset == 0
    }
}
