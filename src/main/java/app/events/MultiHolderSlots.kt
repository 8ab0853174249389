package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R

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
