package app.bottomsheets

import android.widget.FrameLayout
import androidx.recyclerview.widget.c2_2
import com.google.firebase.messaging.t_2

/**
 * The binding's root must be a FrameLayout, or this cast throws.
 */
class BindingViewHolder2(binding: t_2) : c2_2(binding.a as FrameLayout) {
}
