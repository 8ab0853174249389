package app.bindings

import android.view.View

/** A profile list row's binding: its root view, the only view that its holder reads. */
class ProfileItemBinding(val root: View)
