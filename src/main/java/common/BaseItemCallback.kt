package common

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings

/** The base of the lists' item comparisons. */
abstract class BaseItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    companion object {
        /** The child of [view] with [id], or null; the row bindings of the learn widget look their views up with it. */
        fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
    }
}
