package app.profile

import android.view.View

/**
 * The profile rows' shared click actions. A work experience row's own tap does nothing (its add and
 * edit controls act), as MultiActionHandler's view clicks do; the row takes the tap so that it
 * does not fall through to the list.
 */
object ProfileClickActions {
    @JvmField
    val ITEM_CLICK: (View) -> Unit = { }
}
