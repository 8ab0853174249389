package com.lanletra.jobs.ui.v4.home

import android.util.Property
import android.view.View

/** A view's layout height, for animating it: setting it lays the view out again. */
object ViewHeightProperty : Property<View, Int>(Int::class.java, "height") {
    override fun get(view: View): Int = view.layoutParams?.height ?: view.height

    override fun set(view: View, value: Int) {
        val params = view.layoutParams ?: return
        params.height = value
        view.layoutParams = params
    }
}
