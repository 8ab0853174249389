package com.lanletra.jobs.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.bottomsheets.RateCallback
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import com.lanletra.jobs.R

/**
 * The rate-us sheet's page after one to three stars (the "Extra_Data" argument): it asks what went
 * wrong; Submit logs the words with the rating (APP_RATING_FEEDBACK) and closes the sheet.
 */
class LowAppRatingFragment : Fragment() {

    lateinit var rateCallback: RateCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_low_app_rating, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedback = view.findViewById<EditText>(R.id.feedbackText)
        view.findViewById<View>(R.id.submitLowRating).setOnClickListener {
            val text = feedback.text?.toString().orEmpty()
            if (text.isNotBlank()) {
                requireContext().logEventWithDefaults(
                    AnalyticsEvent.APP_RATING_FEEDBACK,
                    EventParams.of("RATING" to arguments?.getInt("Extra_Data"), "text" to text)
                )
            }
            rateCallback.dialog.dismiss()
        }
    }
}
