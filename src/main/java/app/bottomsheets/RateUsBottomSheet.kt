package app.bottomsheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R

/**
 * The rate-us sheet: the user's stars are logged with the opener ("source" argument); four or five
 * stars open the app's store listing (the store app, else its web page), fewer close the sheet.
 */
class RateUsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_rate_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        view.findViewById<View>(R.id.submitRating).setOnClickListener {
            val rating = ratingBar.rating.toInt()
            requireContext().logEventWithDefaults(
                AnalyticsEvent.APP_RATING_SUBMIT,
                EventParams.of("RATING" to rating, "source" to arguments?.getString("source"))
            )
            if (rating >= 4) openStoreListing()
            dismiss()
        }
    }

    private fun openStoreListing() {
        val context = requireContext()
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        }
    }
}
