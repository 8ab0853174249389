/*
 * Pairs a b_2 binding with its adapter, and the binding's a() result is the row view.
 */
package app.notifications

import android.support.v4.media.b_2
import androidx.recyclerview.widget.RecyclerView

class SectionViewHolder(
    val adapter: NotificationsAdapter,
    val binding: b_2
) : RecyclerView.ViewHolder(binding.a())
