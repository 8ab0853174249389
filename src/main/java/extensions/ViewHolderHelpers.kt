package extensions

import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.getFormattedString as formatString
import app.util2.loadDefaultImage as loadImage

/** A holder of class [holderClass] around [layout] inflated in this parent. */
fun <T : RecyclerView.ViewHolder> ViewGroup.createViewHolder(holderClass: Class<T>, layout: Int): T =
    app.util2.createViewHolder(this, holderClass, layout)

/** Loads [imageUrl] into this view with the app's placeholder. */
fun ImageView.loadDefaultImage(imageUrl: String?) = loadImage(imageUrl)

fun Context.getFormattedString(resId: Int, vararg formatArgs: Any?): String? = formatString(resId, *formatArgs)

/** Runs [action] on a click, dropping a click that follows the last accepted one within a second. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnDebouncedClickListener { action() }
}

fun View.setOnSafeClick(action: (View) -> Unit) {
    setOnDebouncedClickListener { action(it) }
}

/** This text with its HTML markup applied. */
fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** A salary as the job cards show it: "₹" and the amount, with its range as the server wrote it. */
fun String.formatSalary(): String = if (startsWith("₹")) this else "₹$this"
