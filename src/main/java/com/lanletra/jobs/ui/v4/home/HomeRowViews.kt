package com.lanletra.jobs.ui.v4.home

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import ui.hide
import ui.show

/** The views a home row's layout may hold: a title, a text, a list and two buttons. */
class HomeRowViews(view: View) {
    val title: TextView? = view.findViewById(R.id.rowTitle)
    val text: TextView? = view.findViewById(R.id.rowText)
    val list: RecyclerView? = view.findViewById(R.id.rowList)
    val action: Button? = view.findViewById(R.id.rowAction)
    val dismiss: Button? = view.findViewById(R.id.rowDismiss)

    /** Shows [value] in [view], or hides the view when there is nothing to show. */
    fun setText(view: TextView?, value: CharSequence?) {
        view ?: return
        if (value.isNullOrEmpty()) {
            view.hide()
        } else {
            view.show()
            view.text = value
        }
    }

    /** The list scrolls sideways (or down), sharing [pool] with the lists of the same kind. */
    fun setUpList(horizontal: Boolean, pool: RecyclerView.RecycledViewPool? = null) {
        val list = list ?: return
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(
                list.context,
                if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL,
                false
            )
        }
        pool?.let { list.setRecycledViewPool(it) }
    }
}
