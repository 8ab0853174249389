package com.lanletra.jobs.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bottomsheets.RateCallback
import app.bottomsheets.RatingActionHandler
import app.config.AppPreferences
import com.lanletra.jobs.R

/**
 * The rate-us sheet's first page: the stars ([AppRatingBinding.secondary]); Submit
 * (RatingActionHandler 2) logs them and slides in the low- (1 to 3) or high-rating (4, 5) page,
 * the close icon closes the sheet (RatingActionHandler 1).
 */
class AppRatingFragment : Fragment() {

    var binding: AppRatingBinding? = null

    lateinit var rateCallback: RateCallback

    /** The opener of the sheet ("settings", "post_application"...). */
    val source: String?
        get() = arguments?.getString("source")

    val utils = FeedbackRules

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_rating, container, false)
        binding = AppRatingBinding(view, view.findViewById(R.id.ratingStars), view.findViewById(R.id.submitRating), view.findViewById(R.id.closeRating))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.submit.setOnClickListener { RatingActionHandler(this, 2)(it) }
        b.close.setOnClickListener { RatingActionHandler(rateCallback.dialog, 1)(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** When a rating counts as the user's feedback: once, the first time it is given. */
    object FeedbackRules {
        fun shouldRecordFeedback(): Boolean = !AppPreferences.isFeedbackGiven()
    }
}

/** fragment_app_rating's views: the stars (CustomAppRating), Submit and the close icon. */
class AppRatingBinding(val root: View, val secondary: View, val submit: View, val close: View)
