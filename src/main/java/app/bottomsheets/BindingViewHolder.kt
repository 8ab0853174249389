package app.bottomsheets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding

// Every binding kind exposes a ConstraintLayout as its root
class BindingViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(
    when (binding.kind) {
        /**
         * Kind 27 and all other kinds are cast alike. A root that is not a ConstraintLayout throws
         * ClassCastException.
         */
        27 -> binding.root as ConstraintLayout
        else -> binding.root as ConstraintLayout
    }
)
