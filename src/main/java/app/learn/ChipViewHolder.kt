/*
 * A RecyclerView holder over a ChipBinding's root view that also keeps the adapter it was given.
 */
package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.widgets.ChipBinding
import com.google.android.material.internal.m_2

class ChipViewHolder(
    val parentAdapter: m_2,
    val binding: ChipBinding
) : RecyclerView.ViewHolder(binding.root) {
}
