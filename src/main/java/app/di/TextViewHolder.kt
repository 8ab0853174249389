/*
 * Holds one spinner item row and exposes its label TextView for callers to fill.
 */
package app.di

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.SpinnerExpItemBinding

class TextViewHolder(binding: SpinnerExpItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val textView: TextView = binding.label
}
