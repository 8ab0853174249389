package com.lanletra.jobs.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bottomsheets.RateCallback
import app.bottomsheets.RatingActionHandler
import com.lanletra.jobs.R

/**
 * The rate-us sheet's page after four or five stars ([rating], the "Extra_Data" argument): four
 * asks what would make it five ([HighAppRatingBinding.c]), five asks for a rating on the store;
 * Submit (RatingActionHandler 0) logs the words or opens the store listing, then closes the sheet.
 */
class HighAppRatingFragment : Fragment() {

    var binding: HighAppRatingBinding? = null

    lateinit var rateCallback: RateCallback

    val rating: Int
        get() = arguments?.getInt("Extra_Data") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_high_app_rating, container, false)
        binding = HighAppRatingBinding(view, view.findViewById(R.id.feedbackText), view.findViewById(R.id.submitHighRating), view.findViewById(R.id.highRatingTitle))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        val four = rating == 4
        b.c.visibility = if (four) View.VISIBLE else View.GONE
        (b.title as android.widget.TextView).setText(if (four) R.string.rate_us_what_for_five else R.string.rate_us_on_store)
        b.submit.setOnClickListener { RatingActionHandler(this, 0)(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** fragment_high_app_rating's views: the feedback box (c), Submit and the title. */
class HighAppRatingBinding(val root: View, val c: View, val submit: View, val title: View)
