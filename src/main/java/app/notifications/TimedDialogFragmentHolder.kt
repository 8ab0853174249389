package app.notifications

import android.support.v4.media.b_2
import androidx.recyclerview.widget.RecyclerView

/** The quaravik pre-bucket row of the notifications list. */
class TimedDialogFragmentHolder(
    val adapter: NotificationsAdapter,
    val binding: b_2
) : RecyclerView.ViewHolder(binding.a())
