package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.TextViewDrawable

/**
 * The binding part of MultiHolder (app/events/MultiHolder.kt, which also carries many unrelated
 * classes' members and stays out of the build): up to five views of a small layout, primary its
 * root; kind says which layout filled the slots (21 is fragment_notifications_welcome_item:
 * secondary the title, tertiary the icon, quaternary the message, quinary the separator). Kind 0 is
 * the event log database's access object, the database in primary.
 */
class MultiHolder(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField var tertiary: Any?,
    @JvmField var quaternary: Any?,
    @JvmField var quinary: Any?,
    @JvmField var kind: Int
) {
    /** The root ConstraintLayout of the bound layout. */
    val root: ConstraintLayout get() = primary as ConstraintLayout

    companion object {
        @JvmStatic
        fun inflateTopMatchBanner(inflater: LayoutInflater, parent: ViewGroup?): MultiHolder {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the view itself.
            val rootView = inflater.inflate(R.layout.include_top_match_banner_without_title, parent, false)
            // Holds the ID being looked up, set before each search, so the exception names the
            // first view that is absent.
            var missingId = R.id.text1

            val textView1 = ViewFinder.findChildViewById(rootView, R.id.text1) as TextViewDrawable?
            if (textView1 != null) {
                // This ID comes from the appsflyer R class, not the app's own.
                missingId = com.appsflyer.R.id.text2
                val textView2 = ViewFinder.findChildViewById(rootView, com.appsflyer.R.id.text2) as TextViewDrawable?
                if (textView2 != null) {
                    missingId = R.id.text3
                    val textView3 = ViewFinder.findChildViewById(rootView, R.id.text3) as TextViewDrawable?
                    if (textView3 != null) {
                        missingId = R.id.topMatchTV
                        val imageView = ViewFinder.findChildViewById(rootView, R.id.topMatchTV) as ImageView?
                        if (imageView != null) {
                            // Assumes the layout's top element is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return MultiHolder(rootView as ConstraintLayout, textView1, textView2, textView3, imageView, 27)
                        }
                    }
                }
            }
            // Reached when any lookup returns null; a view of the wrong type fails earlier, at its
            // cast.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
        }

        /**
         * rv_screening_item, kind 29: secondary the options' chip group, tertiary the radio group,
         * quaternary the question's header, quinary its help text.
         */
        @JvmStatic
        fun inflateScreeningItem(inflater: LayoutInflater, parent: ViewGroup?): MultiHolder {
            val rootView = inflater.inflate(R.layout.rv_screening_item, parent, false)
            var missingId = R.id.chipGroup

            val chipGroup = ViewFinder.findChildViewById(rootView, R.id.chipGroup) as ChipGroup?
            if (chipGroup != null) {
                missingId = R.id.radioGroup
                val radioGroup = ViewFinder.findChildViewById(rootView, R.id.radioGroup) as RadioGroup?
                if (radioGroup != null) {
                    missingId = R.id.tvHeader
                    val headerTextView = ViewFinder.findChildViewById(rootView, R.id.tvHeader) as TextView?
                    if (headerTextView != null) {
                        missingId = R.id.tvHelpText
                        val helpTextView = ViewFinder.findChildViewById(rootView, R.id.tvHelpText) as TextView?
                        if (helpTextView != null) {
                            return MultiHolder(rootView as ConstraintLayout, chipGroup, radioGroup, headerTextView, helpTextView, 29)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
        }
    }
}
