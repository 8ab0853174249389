/*
 * Wraps a binding in a RecyclerView view holder, casting its view to FrameLayout.
 */
package app.bottomsheets

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.t_2

class BindingViewHolder2(binding: t_2) : RecyclerView.ViewHolder(binding.a as FrameLayout) {
}
