/*
 * Turns a star click into a rating update: indexes 0 to 3 pass through unchanged, and any other
 * index, including negatives, sets the rating to 4.
 */
package app.ui.misc

import android.view.View
import com.lanletra.jobs.utils.custom.CustomAppRating

class RatingStarClickListener(
    private val rating: CustomAppRating,
    private val starIndex: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onStarClicked(view)
    }

    private fun onStarClicked(view: View) {
        when (starIndex) {
            0 -> rating.setRating(0)
            1 -> rating.setRating(1)
            2 -> rating.setRating(2)
            3 -> rating.setRating(3)
            else -> rating.setRating(4)
        }
    }
}
