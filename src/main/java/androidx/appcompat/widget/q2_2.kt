package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import contactsync.ContactSyncBottomSheet

/**
 * A text watcher whose [kind] picks what a change does. 3: the contact sync sheet lists the
 * contacts that match the typed text.
 */
class q2_2(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            3 -> (owner as ContactSyncBottomSheet).startContactSync(s?.toString())
        }
    }
}
