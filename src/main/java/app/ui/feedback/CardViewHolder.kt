/*
 * Holds a card row's binding and its ResponsesAdapter, and the cast requires the binding's root to
 * be a CardView.
 */
package app.ui.feedback

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.db.update.CardBinding

class CardViewHolder(
    @JvmField val adapter: ResponsesAdapter,
    @JvmField val binding: CardBinding
) : RecyclerView.ViewHolder(binding.root as CardView)
