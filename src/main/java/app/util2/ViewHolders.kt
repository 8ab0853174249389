package app.util2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** [ViewGroup.createViewHolder] with the parent as an argument, the form the home adapter calls. */
fun <T : RecyclerView.ViewHolder> createViewHolder(parent: ViewGroup, holderClass: Class<T>, layout: Int): T =
    parent.createViewHolder(holderClass, layout)
