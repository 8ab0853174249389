package app.databinding

import android.view.View

/** A row's binding: the kind of layout it came from, its root and its text (the app version's). */
open class ItemBinding(val kind: Int, val root: View, val appVersion: View)
