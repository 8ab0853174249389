package app.anim

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** What a pull to refresh calls. */
typealias RefreshCallback = SwipeRefreshLayout.OnRefreshListener
