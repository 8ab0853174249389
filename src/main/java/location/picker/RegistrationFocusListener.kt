/*
 * Handles focus changes for two registration fields. For the name field it saves the trimmed name
 * and logs an analytics event when focus is lost, doing nothing while the screen is not attached.
 * For the salary field it switches the rupee icon, and the heading and per-month text colours,
 * between focused and unfocused looks.
 */
package location.picker

import android.view.View
import android.view.View.OnFocusChangeListener
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.registration.RegistrationProfileDetails
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.trackEvent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

// type 0 handles the name field, anything else the salary field
class RegistrationFocusListener(
    private val details: RegistrationProfileDetails,
    private val type: Int
) : OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                // Focus events that arrive while the fragment is not added or has no activity are
                // ignored.
                if (!details.isAdded || details.activity == null) {
                    return
                } else if (!hasFocus) {
                    // The name is saved only on focus loss and only if it is at least 2 characters
                    // long. Length is counted before trimming, so "  a" passes and stores "a".
                    // Shorter input leaves the previously stored name unchanged.
                    if ((details.binding.fullNameEditText.text?.length ?: 0) >= 2) {
                        AppPreferences.setName(details.binding.fullNameEditText.text.toString().trim())
                        // The event reads the name back from AppPreferences, so it logs the
                        // trimmed value just stored.
                        details.trackEvent(
                            AnalyticsEvent.REGISTRATION_NAME_ENTERED,
                            EventParams.of("value" to AppPreferences.getName())
                        )
                    }
                }
            }

            else -> {

                // Gaining focus always shows the highlighted icon and the focused colour on both
                // labels.
                if (hasFocus) {
                    details.binding.salaryValue.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(details.resources, R.drawable.ic_rupee_highlight, null),
                        null,
                        null,
                        null
                    )
                    details.binding.salaryHeading.setTextColor(
                        ContextCompat.getColor(details.requireContext(), R.color.color00796B)
                    )

                    details.binding.tvPerMonth.setTextColor(
                        ContextCompat.getColor(details.requireContext(), R.color.color00796B)
                    )
                } else {
                    // The plain icon returns only when the field is blank, so a filled-in salary
                    // keeps the highlighted icon; the labels revert either way.
                    if (details.binding.salaryValue.text?.isBlank() == true) {
                        details.binding.salaryValue.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(details.resources, R.drawable.ic_rupee, null),
                            null,
                            null,
                            null
                        )
                    }
                    details.binding.salaryHeading.setTextColor(
                        ContextCompat.getColor(details.requireContext(), R.color.color54747A)
                    )

                    details.binding.tvPerMonth.setTextColor(
                        ContextCompat.getColor(details.requireContext(), R.color.color54747A)
                    )
                }
            }
        }
    }
}
