package tasks

import contactsync.ContactSyncBottomSheet
import state.ScrollOffset

/**
 * Work posted to run after a view's layout; [kind] picks it. 18: the contact sync sheet's list
 * starts from its laid-out scroll position.
 */
class DelayedRunnable(private val kind: Int, private val offset: ScrollOffset, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            18 -> offset.value = (owner as ContactSyncBottomSheet).binding.rvContact.computeVerticalScrollOffset()
        }
    }
}
