package extensions

import android.view.View
import app.util2.hideView
import app.util2.makeInvisible
import app.util2.showView

/** Takes the view out of the layout. */
fun View.gone() = hideView()

/** Shows the view. */
fun View.visible() = showView()

/** Hides the view but keeps its place in the layout. */
fun View.invisible() = makeInvisible()
