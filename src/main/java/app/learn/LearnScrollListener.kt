package app.learn

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.ui.learn.LearnFragment

/**
 * The learn feed's scroll: past the first item the floating filter bar stands in for the header,
 * and once the list rests, the first visible video is the one that plays.
 */
class LearnScrollListener(
    private val fragment: LearnFragment,
    private val layoutManager: Lazy<*>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager.value as LinearLayoutManager
        var lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition()
        // With no item fully in view, the position of the previous callback stands.
        if (lastCompletelyVisible < 0) lastCompletelyVisible = (fragment.lastVisiblePosition ?: 0L).toInt()
        if (dy > 0 && lastCompletelyVisible > 0) {
            fragment.binding.floatingFilterLayout.showView()
            fragment.binding.floatingFilterLayout.elevation = 4.0f
            fragment.binding.headerLayout.hideView()
        } else if (dy < 0 && lastCompletelyVisible <= 0) {
            fragment.binding.floatingFilterLayout.hideView()
            fragment.binding.floatingFilterLayout.elevation = 0.0f
            fragment.binding.headerLayout.showView()
        }
        fragment.lastVisiblePosition = lastCompletelyVisible.toLong()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = layoutManager.value as LinearLayoutManager
        var position = manager.findFirstVisibleItemPosition()
        if (position == -1) {
            position = manager.findLastVisibleItemPosition()
            fragment.adapter?.lastVisible = position
        }
        if (position != -1) fragment.selectPosition(position)
    }
}
