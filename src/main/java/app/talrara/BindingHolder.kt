/*
 * Uses a RadioRowBinding's root as a recycler row without storing the binding.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.RadioRowBinding

class BindingHolder(binding: RadioRowBinding) :
    RecyclerView.ViewHolder(binding.root)
