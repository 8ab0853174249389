package com.lanletra.jobs.ui.peldera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.FunctionObserver
import app.dialog.InjectedTimedFragment
import app.dialog.TimedDialogFragment
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.EventParams
import app.util.trackEvent
import app.util2.hideView
import app.util2.showView
import extensions.setOnSafeClick
import peldera.ClickHandler
import peldera.ScrollListener
import peldera.downloadBanner
import peldera.hideLottieIfNotScrolled

/**
 * The TAMO partner's page (Tata Motors' hiring drive), opened from the home screen's card: the
 * apply button leads to the screening, whose outcome comes back as "TAMO_SUBMIT" and leads on to
 * the success page; the share actions share the drive's banner.
 */
class TataMotorInfoFragment : InjectedTimedFragment() {
    lateinit var binding: FragmentTataMotorInfoBinding
    var source: String? = null
    var hasApplied = false
    var hasScrolled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTataMotorInfoBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = arguments?.getString("source")
        if (hasApplied) {
            binding.applyButton.hideView()
            binding.tnc.hideView()
            binding.chipAction2.showView()
            binding.appliedButton.showView()
        }
        binding.applyButton.setOnSafeClick(ClickHandler(this, 0))
        binding.backIcon.setOnSafeClick(ClickHandler(this, 1))
        binding.toolbarShare.setOnSafeClick(ClickHandler(this, 2))
        binding.banner.setOnSafeClick(ClickHandler(this, 3))
        binding.chipAction2.setOnSafeClick(ClickHandler(this, 4))
        binding.tnc.setOnSafeClick(ClickHandler(this, 5))
        binding.scrollView.setOnScrollChangeListener(ScrollListener(this))
        if (!hasApplied) runInViewScope { hideLottieIfNotScrolled() }

        // The screening leaves its outcome on this entry; it is taken once.
        val handle = NavigationUtils.findNavController(this).currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<Boolean?>("TAMO_SUBMIT")?.observe(viewLifecycleOwner, FunctionObserver(19) { submitted ->
            handle.remove<Boolean?>("TAMO_SUBMIT")
            ClickHandler(this, 6).invoke(submitted as Boolean?)
        })
    }

    /** Shares the drive's banner from [from] (toolbar, banner, post-submit). */
    fun openLink(from: String) {
        trackEvent(AnalyticsEvent.TM_SHARE, EventParams.create("source" to source, "button" to from))
        TimedDialogFragment.buildAndShowDialog(this)
        runInViewScope { downloadBanner() }
    }

    fun stopLoading() = cancelTimer()
}
