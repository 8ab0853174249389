/*
 * Holds a SettingsAdapter row whose item view is binding.b cast to FrameLayout, for every value of
 * binding.a.
 */
package app.bottomsheets

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class FrameViewHolder(
    val adapter: SettingsAdapter,
    val binding: android.support.v4.media.b_2,
) : RecyclerView.ViewHolder(
    when (binding.a) {
        17 -> binding.b as FrameLayout
        else -> binding.b as FrameLayout
    }
)
