/*
 * Wraps a ComponentInfo binding's root as a RecyclerView row; the ConstraintLayout cast throws
 * otherwise.
 */
package app.ui.feedback

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentInfo

class ConstraintViewHolder(binding: ComponentInfo) : RecyclerView.ViewHolder((binding.root as ConstraintLayout))
