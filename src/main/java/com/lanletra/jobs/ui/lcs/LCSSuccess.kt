/*
 * Shows the result of an LCS step: it reads the outcome and texts from its arguments and the
 * campaign details from stored preferences, logs a thank-you analytics event, then either runs the
 * success animation or shows the failure icon and texts. onViewCreated fills the fields, and
 * navigateHome and the back handling read them later, so until then they hold their defaults. Back
 * finishes the host activity, while the back icon posts a dashboard reload result and navigates to
 * jobs or home; both paths mark LCS as inactive.
 */
package com.lanletra.jobs.ui.lcs

import app.models.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.common.setOnClick
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.lanletra.jobs.databinding.FragmentLcsSuccessBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.LCSViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.lcs.LcsSuccessAnimator
import lcs.LcsBaseFragment
import livedata.observeLiveData
import kotlinx.coroutines.Dispatchers
import app.config.AppPreferences
import app.util.logEvent
import viewext.loadImage
import viewext.makeVisible

class LCSSuccess :
    LcsBaseFragment(){

    val lcsViewModel: LCSViewModel by viewModels()
    lateinit var binding: FragmentLcsSuccessBinding
    var isSuccess = false
    var source : String? = null
    /**
     * Set only for source "srp" or "home"; decides whether the variation type goes into the
     * analytics event.
     */
    var showVariationType = false
    var clientId: Int = 0
    var variationType: String? = ""
    var partnerLogoUrl: String? = ""
    var isRedirectionUrlVisible = false
    var title: String? = ""
    var text: String? = ""
    /**
     * Bundle.getInt returns 0 for a missing key, so the default 1 survives only when there are no
     * arguments.
     */
    var impressionCount = 1
    /** While set, back does nothing on this page. */
    var isBackDisabled = false
    /** Whether leaving the page opens the campaign's redirect link. */
    var shouldRedirect = false

    companion object {

        /**
         * Works on the passed fragment's source: "srp" goes to the jobs destination, and anything
         * else, null included, goes to home. The empty "load_dashboard_data" result is only a
         * signal for its listeners.
         */
        fun navigateHome(lcsSuccess: LCSSuccess) {
            lcsSuccess.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", bundleOf())
            AppPreferences.setLcsActive(false)
            if(lcsSuccess.source == "srp")
             lcsSuccess.findNavController().navigate(R.id.jobs, null, null)
            else
                lcsSuccess.findNavController().navigate(R.id.home, null, null)
        }



    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Unchecked cast, so the host must be a DashboardActivity.
        val activity = activity as DashboardActivity
        activity.setBottomNavHidden(true,false)
        binding = FragmentLcsSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // Without arguments this block is skipped: no event is logged, the texts stay unset,
            // and isSuccess stays false, so the failure layout shows.
            arguments?.let {
                isSuccess = it.getBoolean("success")
                source = it.getString("source")
                title = it.getString("title")
                text = it.getString("text")
                impressionCount = it.getInt("impression_count")
                // Campaign details come from the deeplink prefs or from the regular LCS prefs
                clientId = if(source == "deeplink") AppPreferences.getSharedPrefs().getInt("deeplink_lcs_campaign_id",-1) else AppPreferences.getLcsCampaignId()
                variationType = if(source == "deeplink") AppPreferences.getSharedPrefs().getString("deeplink_lcs_variation_type",null) else AppPreferences.getLcsVariationType()
                partnerLogoUrl = if(source == "deeplink") AppPreferences.getSharedPrefs().getString("deeplink_partner_logo_url",null) else AppPreferences.getSharedPrefs().getString("partner_logo_url",null)
                isRedirectionUrlVisible = if(source == "deeplink") AppPreferences.getSharedPrefs().getBoolean("deeplink_lcs_client_redirection_url_Visible",false) else AppPreferences.getSharedPrefs().getBoolean(AppPreferences.KEY_LCS_REDIRECTION_VISIBLE,false)
                if(source == "deeplink") AppPreferences.getSharedPrefs().getBoolean(AppPreferences.DEEPLINK_LCS_FLAG.first,AppPreferences.DEEPLINK_LCS_FLAG.second) else AppPreferences.getLcsFlag()
                if(source == "srp" || source=="home")
                    showVariationType = true

                // Example: source "home", success and count 2 give source=home, client_id,
                // response=true and lcs_response=2, plus lcs_variation_type; source "deeplink"
                // leaves out the variation type.
                val properties = bundleOf(
                    "source" to source,
                    "client_id" to clientId,
                    "response" to isSuccess,
                    "lcs_response" to impressionCount
                )
                if(showVariationType)
                    properties.putString("lcs_variation_type",variationType)
                logEvent(this,
                    AnalyticsEvent.LCS_THANK_YOU_SHOWN, properties)
                binding.appliedTextView.text = title
                binding.textView.text = text
            }
            loadImage(binding.brandLogo,partnerLogoUrl)
            if(isSuccess) {
                // Uses the application scope, so leaving the view does not cancel the write; if
                // appScope is null, nothing is cleared here.
                JobSeekerApplication.appScope?.launch(Dispatchers.Main) {
                    AppPreferences.setLcsActive(false)
                }
                // Tied to the view lifecycle, so the animation is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch { LcsSuccessAnimator(this@LCSSuccess).animate() }
            }else{
                makeVisible(binding.ivCircle)
                binding.ivCircle.setImageResource(R.drawable.ic_bad_call_feedback)
                makeVisible(binding.textView)
                makeVisible(binding.appliedTextView)
                makeVisible(binding.fakeToolbar)
            }

            // Removed with the view; back closes the whole activity instead of popping this
            // destination.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                    AppPreferences.setLcsActive(false)
                }
            })

            if(!isRedirectionUrlVisible) {
                setOnClick(
                    binding.backIcon
                ) {
                    navigateHome(this)
                }
            }
        // The dispatcher calls the most recently added enabled callback, so this one handles back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
                AppPreferences.setLcsActive(false)
            }
        })
        // Status is set to true before loading; the empty observer keeps the LiveData observed
        // while the view lives.
        lcsViewModel.statusLiveData().value = true
        lcsViewModel.loadData()
       observeLiveData(this,lcsViewModel.statusLiveData()) { }
        }

    }
