/*
 * Shows a home screen for a city where no jobs are offered. It names the unserved city and offers
 * chips to change location or to open the resume tracker. onCreateView inflates the layout and
 * builds the binding by hand, failing with the id of the first missing view. onViewCreated then
 * fills in the city message and wires the listeners. refreshCityMessage serves both the
 * change-location chip and the first check: it swaps this screen for the regular home fragment
 * when no other city is selected, and otherwise rewrites the message from AppPreferences.
 */
package com.lanletra.jobs.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.lanletra.jobs.ui.base.BaseFragment
import bindings.LayoutBinding
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.logEvent
import utils.setOnSingleClickListener

class NoJobsHomeFragment: BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy. The listeners and refreshCityMessage
     * dereference it with !!, so they depend on a view having been created first.
     */
    var binding : LayoutBinding? =  null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, not per view, so it fires once for each fragment instance even if
        // its view is created again.
        logEvent(this, AnalyticsEvent.OTHER_CITY_HOME_PAGE_SHOWN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container gives the layout params, while false leaves the returned view for
        // the fragment manager to attach.
        val view = layoutInflater.inflate(R.layout.fragment_no_jobs_home_layout, container, false)

        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.changeLocationChip
        val changeLocationChip = ViewBindings.findChildViewById<TextView>(view, R.id.changeLocationChip)
        if (changeLocationChip != null) {
            missingId = R.id.getResumeChip
            val getResumeChip = ViewBindings.findChildViewById<Chip>(view, R.id.getResumeChip)
            if (getResumeChip != null) {
                missingId = R.id.ivFreeResume
                val ivFreeResume = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFreeResume)
                if (ivFreeResume != null) {
                    missingId = R.id.ivTop
                    val ivTop = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTop)
                    if (ivTop != null) {
                        // The cast assumes the layout root is a ConstraintLayout. The same object
                        // is passed twice to the binding below.
                        val root = view as ConstraintLayout
                        missingId = R.id.referralLayout
                        val referralLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.referralLayout)
                        if (referralLayout != null) {
                            missingId = R.id.textView2
                            val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.textView2)
                            if (textView2 != null) {
                                missingId = R.id.tvFreeResume
                                val tvFreeResume = ViewBindings.findChildViewById<TextView>(view, R.id.tvFreeResume)
                                if (tvFreeResume != null) {
                                    missingId = R.id.tvNotAvailableInCity
                                    val tvNotAvailableInCity = ViewBindings.findChildViewById<TextView>(view, R.id.tvNotAvailableInCity)
                                    if (tvNotAvailableInCity != null) {
                                        // Reached only when all eight lookups succeed. The binding
                                        // is stored before its root is returned, so onViewCreated
                                        // can read it.
                                        val newBinding = LayoutBinding(root, changeLocationChip, getResumeChip, ivFreeResume, ivTop,
                                            root, referralLayout, textView2, tvFreeResume, tvNotAvailableInCity, 7)
                                        binding = newBinding
                                        return newBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the lookup that returned null. For example, if
        // only ivTop is absent it is R.id.ivTop, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.tvNotAvailableInCity as TextView).text = getString(R.string.we_are_currently_not_present_in_s_short,
            (if(AppPreferences.getCurrentCity().isNullOrEmpty()) AppPreferences.getOtherCityName() else AppPreferences.getCurrentCity())
        )

        (binding!!.changeLocationChip as TextView).setOnSingleClickListener {
            // Checks the selection again: after a location change this either leaves for the home
            // fragment or updates the city text.
            refreshCityMessage()
        }
        (binding!!.getResumeChip as Chip).setOnSingleClickListener {
            findNavController().navigate(R.id.resumeTrackerActivity)
        }

        // Runs after the message is set, so when no other city is selected the screen is replaced
        // at once by the home fragment.
        if(!AppPreferences.isOtherCitySelected()) {
            refreshCityMessage()
        }

        // Bound to viewLifecycleOwner, so the callback goes away with the view. The inclusive pop
        // removes this fragment itself from the back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.noJobsHomeFragment, true)
            }
        })

        (activity as DashboardActivity).setBottomNavHidden(true, true)
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Pops and navigates only while this fragment is the current destination, so a repeat call
     * after the switch does nothing. Popping first keeps Back from returning here once home is
     * pushed.
     */
    fun refreshCityMessage() {
        if(!AppPreferences.isOtherCitySelected()) {
            val currentDestination = findNavController().currentDestination
            if(currentDestination != null && currentDestination.id == R.id.noJobsHomeFragment){
                findNavController().popBackStack(R.id.noJobsHomeFragment, true)
                findNavController().navigate(
                    R.id.homeFragment,
                    null,
                    null
                )
            }
        } else {
            (binding!!.tvNotAvailableInCity as TextView).text = getString(R.string.we_are_currently_not_present_in_s_short,
                (if(AppPreferences.getCurrentCity().isNullOrEmpty()) AppPreferences.getOtherCityName() else AppPreferences.getCurrentCity())
            )
        }
    }
}
