/*
 * Fetches the campaign config for deepLinkCampaignId and, when it carries a campaign id, stores
 * its fields in shared preferences and the terms list through ErrorDialogUtils. It then emits an
 * ApiSuccessState saying whether a config was found. There is no catch here, so a failed call
 * throws into the collecting flow and nothing is emitted.
 */
package com.lanletra.jobs.data.repository

import app.config.AppPreferences
import app.errors.ErrorDialogUtils
import com.lanletra.jobs.data.network.ApiSuccessState
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

class SaveDeeplinkConfigContinuation(private val apiRepository: ApiRepository, private val deepLinkCampaignId : Int){

    suspend fun run(collector : FlowCollector<Any?>) {
        val data = apiRepository.apiInterface.getDeeplinkLcsConfig(deepLinkCampaignId).data
        val deeplinkLcsConfigData = data?.lcsConfig
        // A null response, null config or null campaign id all give false and store nothing.
        val isConfigAvailable = deeplinkLcsConfigData?.campaignId != null
        deeplinkLcsConfigData?.campaignId?.let {
            // Each value uses its own editor and apply(), which commits in memory at once and
            // writes to disk in the background.
            AppPreferences.preferences.edit().putInt("deeplink_lcs_campaign_id", it.toInt()).apply()
            AppPreferences.preferences.edit().putBoolean(AppPreferences.DEEPLINK_USER_LCS_ELIGIBLE.first, true).apply()
            // A null string is passed as is, and putString with null acts like removing the key,
            // so an earlier value does not survive.
            AppPreferences.preferences.edit().putString("deeplink_partner_logo_url", deeplinkLcsConfigData.partnerLogoUrl).apply()
            AppPreferences.preferences.edit().putString("deeplink_lcs_variation_type", deeplinkLcsConfigData.variationType).apply()
            AppPreferences.preferences.edit().putString("deeplink_lcs_post_apply_banner_url", deeplinkLcsConfigData.postApplyBannerUrl).apply()
            AppPreferences.preferences.edit().putString("deeplink_lcs_form_title", deeplinkLcsConfigData.formTitle).apply()
            // Null booleans are stored as false rather than left unchanged.
            AppPreferences.preferences.edit().putBoolean("deeplink_lcs_tnc", deeplinkLcsConfigData.tnc ?: false).apply()
            AppPreferences.preferences.edit().putString("deeplink_lcs_client_redirection_Url", deeplinkLcsConfigData.clientRedirectionUrl).apply()
            AppPreferences.preferences.edit().putBoolean(AppPreferences.DEEPLINK_SKIP_QUESTIONS, deeplinkLcsConfigData.skipQuestions ?: false).apply()
            AppPreferences.preferences.edit().putString("lcs_success_text", deeplinkLcsConfigData.successText).apply()
            AppPreferences.preferences.edit().putString("lcs_success_title_deeplink", deeplinkLcsConfigData.successTitle).apply()
            AppPreferences.preferences.edit().putBoolean("deeplink_lcs_client_redirection_url_Visible", deeplinkLcsConfigData.clientRedirectionUrlVisible ?: false).apply()
            if (deeplinkLcsConfigData.tnc == true) {
                // Terms are stored as one string, each entry followed by " #"
                var tncString = ""
                val tncJArray = JSONArray(deeplinkLcsConfigData.tncList)
                for (i in 0 until tncJArray.length()) {
                    // Items ["A","B"] give "A #B #", with the separator after every entry
                    // including the last.
                    tncString += tncJArray[i].toString() + " #"
                }
                // The list is stored only when tnc is true, so with tnc false or null any earlier
                // list is left as it was.
                ErrorDialogUtils.store("deeplink_lcs_tnc_list", tncString)
            }

        }

        // Emitted after all the stores above have been applied in memory.
        collector.emit(ApiSuccessState(isConfigAvailable))
    }
}
