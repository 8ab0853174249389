package utils

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import extensions.setOnClickAction

/** A holder of class [holderClass] around [layout] inflated in this parent. */
fun <T : RecyclerView.ViewHolder> ViewGroup.createViewHolder(holderClass: Class<T>, layout: Int): T =
    app.util2.createViewHolder(this, holderClass, layout)

/** This text with its HTML markup applied. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Runs [action] on a click, dropping a click that follows the last accepted one within a second. */
fun View.onClick(action: () -> Unit) = setOnClickAction(action)
