package app.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.settings.AppRatingFragment

/**
 * The rate-us sheet: its container (container_rate_us) shows the stars first ([AppRatingFragment],
 * with the opener's "source" argument); RatingActionHandler slides in the low- or high-rating page
 * after them, and each page closes the sheet through its [RateCallback].
 */
class RateUsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_rate_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val stars = AppRatingFragment()
            stars.arguments = arguments
            stars.rateCallback = RateCallback(this)
            childFragmentManager.beginTransaction().replace(R.id.container_rate_us, stars).commit()
        }
    }
}

/** What the rate-us pages hold of their sheet: the [dialog] they close when done. */
class RateCallback(val dialog: RateUsBottomSheet)

/** The rate-us sheet, as RatingActionHandler's close (kind 1) names it. */
typealias AppRatingDialog = RateUsBottomSheet

/** The stars page, as RatingActionHandler's submit names it. */
typealias LearnFeedAdapter = AppRatingFragment

/** The low-rating page, as RatingActionHandler names it. */
typealias LogMessage = com.lanletra.jobs.ui.profile.settings.LowAppRatingFragment
