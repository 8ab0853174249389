/*
 * Click or dismissal callback for the success screen, chosen by mode: 0 expects a View and just
 * navigates home, and any other mode acts only when given false.
 */
package app.lcs

import android.view.View
import app.config.AppPreferences
import app.util2.openUrlInCustomTab
import com.lanletra.jobs.ui.lcs.LCSSuccess
import com.lanletra.jobs.ui.viewModel.LCSViewModel
import kotlin.jvm.internal.Lambda

class LcsClickHandler(
    private val fragment: LCSSuccess,
    private val mode: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as View
                LCSSuccess.navigateHome(fragment)
            }

            else -> {
                // The nullable cast lets null through, and null == false is false, so null and
                // true both do nothing.
                if (value as Boolean? == false) {
                    fragment.lcsViewModel.closedState().value = true
                    LCSSuccess.navigateHome(fragment)
                    // The deeplink-specific flag is checked first and also needs source
                    // "deeplink"; otherwise the general flag applies. Both need shouldRedirect,
                    // and each branch calls setLcsClientRedirectionUrlVisible(false) before
                    // opening the trimmed stored URL, which is null when the key is missing.
                    if (AppPreferences.getPreferences().getBoolean("deeplink_lcs_client_redirection_url_Visible", false) && fragment.shouldRedirect && fragment.source == "deeplink") {
                        AppPreferences.setLcsClientRedirectionUrlVisible(false)
                        openUrlInCustomTab(
                            fragment.requireContext(),
                            AppPreferences.getPreferences().getString("deeplink_lcs_client_redirection_Url", null)?.trim(),
                            QuestionItem(fragment, 0)
                        )
                    } else if (AppPreferences.getPreferences()
                            .getBoolean(AppPreferences.lcsClientRedirectionUrlVisible, false) && fragment.shouldRedirect
                    ) {
                        AppPreferences.setLcsClientRedirectionUrlVisible(false)
                        openUrlInCustomTab(
                            fragment.requireContext(),
                            AppPreferences.getPreferences().getString(AppPreferences.lcsClientRedirectionUrl, null)?.trim(),
                            QuestionItem(fragment, 1)
                        )
                    }
                }

            }
        }
    }
}
