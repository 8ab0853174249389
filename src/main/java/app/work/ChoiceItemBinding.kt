package app.work

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/** The views of include_settings_message_item: the headings and the three notification switches. */
class ChoiceItemBinding(
    val root: FrameLayout,
    val dividerView: View,
    val heading: TextView,
    val headingWhatsapp: TextView,
    val sms: TextView,
    val switchCallNotify: SwitchCompat,
    val switchWhatsappNotify: SwitchCompat,
    val switchWhatsappNotifyFromHr: SwitchCompat,
    val whatsApp: TextView,
    val whatsAppFromHr: TextView,
    val kind: Int,
)
