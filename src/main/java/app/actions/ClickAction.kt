package app.actions

import android.view.View
import com.google.android.material.internal.m_2

/**
 * A tap on a chip of the chip adapter [adapter]; [kind] says which. 10: a learn tab chip, whose
 * [item] goes to the adapter's callback (its config), as LearnTabsAdapter's onTabClick.
 */
class ClickAction(val item: Any?, val holder: Any?, val adapter: m_2, val kind: Int) : (View) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View) {
        if (kind == 10) (adapter.config as? (Any?) -> Any?)?.invoke(item)
    }
}
