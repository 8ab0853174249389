/*
 * Keeps a card's b_2 binding and the adapter its click handlers use.
 */
package app.profile

import android.support.v4.media.b_2
import androidx.recyclerview.widget.RecyclerView

class WorkExperienceViewHolder(
    val adapter: WorkExperienceAdapter,
    val binding: b_2
) : RecyclerView.ViewHolder(binding.a())
