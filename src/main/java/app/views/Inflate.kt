package app.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layout] with this group's context. */
fun ViewGroup.inflate(layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layout, root, attachToRoot)
