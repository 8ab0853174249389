/*
 * Row holder keeping its host and the chip-group row binding that listeners read to update that
 * row.
 */
package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupRowBinding
import com.google.android.material.internal.m_2

class OptionViewHolder(
    val host: m_2,
    val binding: ChipGroupRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

}
