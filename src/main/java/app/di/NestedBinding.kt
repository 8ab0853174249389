package app.di

import android.view.View

/** The binding of a layout included in another: its root view. */
class NestedBinding(val root: View)
