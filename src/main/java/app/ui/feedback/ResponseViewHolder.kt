package app.ui.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A plain application row of the applies list whose taps go to its adapter's listener. */
class ResponseViewHolder(val adapter: ResponsesAdapter, view: View) : RecyclerView.ViewHolder(view)
