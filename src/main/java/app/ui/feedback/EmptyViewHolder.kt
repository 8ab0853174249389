/*
 * Holds a MultiHolder binding's root view, unchanged, as a RecyclerView row.
 */
package app.ui.feedback

import androidx.recyclerview.widget.RecyclerView
import app.events.MultiHolder

class EmptyViewHolder(binding: MultiHolder) : RecyclerView.ViewHolder(binding.root)
