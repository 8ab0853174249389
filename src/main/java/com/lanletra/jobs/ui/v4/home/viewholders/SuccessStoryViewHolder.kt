/*
 * Fills a success-story highlight row with up to three images, an HTML description and a two-part
 * title whose second part is coloured and set in a bold font. bind expects a HighlightsModel and
 * reads its highlightData. Image views beyond the number of images are hidden. The required views
 * are looked up when the holder is built.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.FontLoader
import utils.fromHtml
import app.dashboard.model.BaseModel
import app.dashboard.model.HighlightsModel
import app.util2.hideView
import extensions.loadDefaultImage
import strings.joinStrings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.CustomTypeFace
import androidx.viewbinding.ViewBindings as ViewFinder

// Finds a view below this root, failing with the view's resource name when it is missing
private fun <T : View> View.findRequiredView(id: Int): T =
    ViewFinder.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class SuccessStoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    // Init blocks and property initializers run in declaration order, so these checks happen
    // before the fields below are found, and the root type is checked last.
    init {
        // These views are not used here; the layout is only required to contain them
        view.findRequiredView<LottieAnimationView>(R.id.clapAnim)
        view.findRequiredView<FrameLayout>(R.id.clapAnimContainer)
        view.findRequiredView<FrameLayout>(R.id.guideline3)
        view.findRequiredView<ImageView>(R.id.headline)
    }

    private val ivHighlight1: ShapeableImageView = view.findRequiredView(R.id.ivHighlight1)
    private val ivHighlight2: ShapeableImageView = view.findRequiredView(R.id.ivHighlight2)
    private val ivHighlight3: ShapeableImageView = view.findRequiredView(R.id.ivHighlight3)
    private val textView1: TextView = view.findRequiredView(R.id.textView1)
    private val tvDescription: AppCompatTextView = view.findRequiredView(R.id.tvDescription)

    init {
        view as ConstraintLayout
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: BaseModel?) {
        if (model == null) return
        // Any other BaseModel type throws ClassCastException here.
        val highlightData = (model as HighlightsModel).highlightData

        val description = highlightData.description?.fromHtml()
        val images = highlightData.images
        val count = images?.size ?: 0

        // With two images, for example, the first two views show images 0 and 1 and the third view
        // is hidden. Images past the third are ignored.
        if (count >= 1) {
            ivHighlight1.visibility = View.VISIBLE
            ivHighlight1.loadDefaultImage(images?.get(0))
        } else {
            ivHighlight1.hideView()
        }

        if (count >= 2) {
            ivHighlight2.visibility = View.VISIBLE
            ivHighlight2.loadDefaultImage(images?.get(1))
        } else {
            ivHighlight2.hideView()
        }

        if (count >= 3) {
            ivHighlight3.visibility = View.VISIBLE
            ivHighlight3.loadDefaultImage(images?.get(2))
        } else {
            ivHighlight3.hideView()
        }

        // fromHtml turns the markup into styled text, and a null description leaves the view
        // empty.
        tvDescription.text = description
        val appName = itemView.context.getString(R.string.lanletra)
        val successStories = itemView.context.getString(R.string.success_stories)
        val title =
            appName.joinStrings(" ", successStories)
        // indexOf takes the first match. If it returns -1, no spans are set and the title shows
        // unstyled.
        val startIndex = title.indexOf(successStories)
        val styledTitle = SpannableStringBuilder(title).apply {
            if (startIndex > -1) {

                // Both spans cover the same range with the end excluded. With startIndex 9 and a
                // 15-character successStories, they style characters 9 to 23, and text inserted at
                // either edge would not take the style.
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#33A6D6")),
                    startIndex,
                    startIndex + successStories.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The font is loaded through FontLoader on each bind.
                setSpan(
                    CustomTypeFace(
                        FontLoader.load(
                            itemView.context,
                            R.font.sourcepro_700
                        )
                    ),
                    startIndex,
                    startIndex + successStories.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView1.text = styledTitle
    }
}
