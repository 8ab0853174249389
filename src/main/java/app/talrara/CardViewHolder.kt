/*
 * Row holder keeping a ConstraintViewHolder and its binding; the item view must be a
 * MaterialCardView, or the cast throws.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.messaging.t_2

class CardViewHolder(val adapter: ConstraintViewHolder, val binding: t_2) :
        RecyclerView.ViewHolder(binding.a as MaterialCardView)
