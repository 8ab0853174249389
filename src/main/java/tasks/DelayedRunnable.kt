package tasks

import android.view.View
import android.view.animation.AnimationUtils
import contactsync.ContactSyncBottomSheet
import state.ScrollOffset

/**
 * Work posted to run after a view's layout; [kind] picks it. 18: the contact sync sheet's list
 * starts from its laid-out scroll position.
 * 27: a video nudge's controller [view] fades out (owner: its NudgesViewEngineHelper).
 */
class DelayedRunnable(private val kind: Int, private val offset: ScrollOffset, private val owner: Any) : Runnable {
    private var view: View? = null

    constructor(kind: Int, view: View, owner: Any) : this(kind, ScrollOffset(), owner) {
        this.view = view
    }

    override fun run() {
        when (kind) {
            18 -> offset.value = (owner as ContactSyncBottomSheet).binding.rvContact.computeVerticalScrollOffset()
            27 -> view?.let {
                val animation = AnimationUtils.loadAnimation(it.context, android.R.anim.fade_out)
                animation.duration = 300
                animation.fillAfter = true
                it.animation = animation
                it.visibility = View.GONE
            }
        }
    }
}
