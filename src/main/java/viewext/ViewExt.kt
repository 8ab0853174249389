package viewext

import android.view.View
import android.widget.ImageView
import app.util2.loadDefaultImage
import app.util2.showView

/** Loads [url] into [view] with the app's placeholder. */
fun loadImage(view: ImageView, url: String?) = view.loadDefaultImage(url)

/** Shows [view]. */
fun makeVisible(view: View) = view.showView()
