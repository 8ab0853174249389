/*
 * Holds typed references to bottomsheet_about_user's views, filled by bind from the sheet's
 * inflated root. The root itself must be the LinearLayout, and every other field comes from
 * findViewById on it, passed in the constructor's order. textInputLayout adds no view of its own:
 * it returns phoneInputLayout, so either name reaches the same field.
 */
package app.bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R

/** The views of bottomsheet_about_user, the profile's "about you" editor. */
class AboutUserBinding(
    val root: LinearLayout,
    val closeIV: ImageView,
    val userPhoto: ImageView,
    val addProfilePhoto: TextView,
    val editPhotoIV: ImageView,
    val nameInputLayout: TextInputLayout,
    val nameEditText: TextInputEditText,
    val phoneInputLayout: TextInputLayout,
    val phoneEditText: TextInputEditText,
    val cityEditText: TextInputEditText,
    val localityEditText: TextInputEditText,
    val saveChip: Chip,
    val progressBar: ProgressBar,
) {
    /** The mobile number's field, under the name the text watcher gives it. */
    val textInputLayout: TextInputLayout get() = phoneInputLayout

    /**
     * The companion puts bind on the class itself, so no instance is needed to create one.
     */
    companion object {
        /**
         * Lets Java callers write AboutUserBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(view: View) = AboutUserBinding(
            view as LinearLayout, view.findViewById(R.id.closeIV), view.findViewById(R.id.userPhoto),
            view.findViewById(R.id.addProfilePhoto), view.findViewById(R.id.editPhotoIV),
            view.findViewById(R.id.nameInputLayout), view.findViewById(R.id.nameEditText),
            view.findViewById(R.id.phoneInputLayout), view.findViewById(R.id.phoneEditText),
            view.findViewById(R.id.cityEditText), view.findViewById(R.id.localityEditText),
            view.findViewById(R.id.saveChip), view.findViewById(R.id.progressBar),
        )
    }
}
