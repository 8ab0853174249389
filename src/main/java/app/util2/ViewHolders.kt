package app.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A holder of class [holderClass] (built from its one-view constructor) around [layout] inflated in [parent]. */
fun <T : RecyclerView.ViewHolder> createViewHolder(parent: ViewGroup, holderClass: Class<T>, layout: Int): T {
    val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
    return holderClass.getConstructor(View::class.java).newInstance(view)
}
