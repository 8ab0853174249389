package app.talrara

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.t_2

/**
 * The binding root must be a ConstraintLayout, or this cast throws.
 */
class ConstraintViewHolder(val adapter: TalraRaAdapter, val binding: t_2) : RecyclerView.ViewHolder(binding.a as ConstraintLayout)
