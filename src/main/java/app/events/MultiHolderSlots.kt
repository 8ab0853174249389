package app.events

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The binding part of MultiHolder (app/events/MultiHolder.kt, which also carries many unrelated
 * classes' members and stays out of the build): up to five views of a small layout, primary its
 * root; kind says which layout filled the slots (21 is fragment_notifications_welcome_item:
 * secondary the title, tertiary the icon, quaternary the message, quinary the separator). Kind 0 is
 * the event log database's access object, the database in primary.
 */
class MultiHolder(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField var tertiary: Any?,
    @JvmField var quaternary: Any?,
    @JvmField var quinary: Any?,
    @JvmField var kind: Int
) {
    /** The root ConstraintLayout of the bound layout. */
    val root: ConstraintLayout get() = primary as ConstraintLayout
}
