/*
 * Shows a success screen for a hero-badge task. onCreate logs an analytics event, onCreateView
 * builds the view binding by looking up each child by id, onResume hides the dashboard's bottom
 * navigation, and onViewCreated loads the user photo and wires the back handling. The binding
 * field is written in onCreateView and read in onViewCreated, so those callbacks must run in that
 * order. Both the back chip and the system back button pop the navigation stack, and they close
 * the activity when there is nothing left to pop.
 */
package com.lanletra.jobs.ui.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.config.AppPreferences
import databinding.FragmentHeroBadgeSuccessBinding as SdkConfiguration
import app.interview.ConfigChangeHandler
import app.models.AnalyticsEvent
import app.util2.loadDefaultImage
import viewutils.setOnSafeClickListener
import app.util.EventParams
import app.util.logEvent
import app.util2.loadImageInto
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.JobsViewModel

class AppInviteTaskSuccessFragment : ConfigChangeHandler() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SdkConfiguration

    /**
     * viewModels() scopes this JobsViewModel to the fragment and creates it lazily on first
     * access.
     */
    private val viewModel:  JobsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The source is always "home", however the screen was actually reached.
        val eventProperties = EventParams.of(
            "source" to "home"
        )
        // This runs in onCreate, so the event is logged again whenever the fragment is recreated,
        // for example after a configuration change.
        logEvent(this, AnalyticsEvent.JOB_HERO_TASK_SUCCESS_SHOWN, eventProperties)
    }

    /**
     * The lookups are nested, so the binding is built only when all thirteen children exist. The
     * root is cast to ConstraintLayout, which throws ClassCastException if the layout's root is
     * any other type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_hero_badge_success, container, false)
        // Looks up every required child; the id of the first missing one is reported
        var id = R.id.backgroundLayout
        val backgroundLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (backgroundLayout != null) {
            id = R.id.backgroundLayout1
            val backgroundLayout1 = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (backgroundLayout1 != null) {
                id = R.id.chipBack
                val chipBack = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (chipBack != null) {
                    id = R.id.chipShare
                    val chipShare = ViewBindings.findChildViewById<Chip>(view, id)
                    if (chipShare != null) {
                        id = R.id.clBadge
                        val clBadge = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (clBadge != null) {
                            id = R.id.ivJobHeroBadgeBack
                            val ivJobHeroBadgeBack = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (ivJobHeroBadgeBack != null) {
                                id = R.id.ivJobHeroBadgeFront
                                val ivJobHeroBadgeFront = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (ivJobHeroBadgeFront != null) {
                                    id = R.id.space
                                    val space = ViewBindings.findChildViewById<Space>(view, id)
                                    if (space != null) {
                                        id = R.id.text1
                                        val text1 = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (text1 != null) {
                                            id = R.id.text2
                                            val text2 = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (text2 != null) {
                                                id = R.id.text3
                                                val text3 = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (text3 != null) {
                                                    id = R.id.tvViewProfile
                                                    val tvViewProfile =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                    if (tvViewProfile != null) {
                                                        id = R.id.userPhoto
                                                        val userPhoto =
                                                            ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                                                        if (userPhoto != null) {
                                                            // Arguments are matched to the constructor by
                                                            // position. Several children share a type (text1,
                                                            // text2 and tvViewProfile are all
                                                            // AppCompatTextView), so swapping them would still
                                                            // compile but bind the wrong views.
                                                            binding = SdkConfiguration(
                                                                view as ConstraintLayout, backgroundLayout,
                                                                backgroundLayout1, chipBack, chipShare, clBadge,
                                                                ivJobHeroBadgeBack, ivJobHeroBadgeFront, space, text1,
                                                                text2, text3, tvViewProfile, userPhoto, 2
                                                            )
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form, which makes the exception name
        // the view that is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This runs on every resume, not only the first, so the bottom navigation stays hidden after
     * returning from another screen. The cast throws if the host activity is not a
     * DashboardActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity()as DashboardActivity).setBottomNavHidden(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The photo value comes from AppPreferences at the time the view is created and is not
        // refreshed while the screen stays open.
        binding.userPhoto.loadDefaultImage(AppPreferences.getPhoto())

        binding.chipBack.setOnSafeClickListener {
            // navigateUp returns false when this fragment is the only destination on the back
            // stack. In that case the activity is finished, so a tap always leaves the screen.
            if (!findNavController().navigateUp()) requireActivity().finish()
        }

        /* The share chip needs another version's share dialog, remote strings and hero-referral state (shareDialog, bridge, remoteString, currentJobIdForAnimation, jobsListInRadius, referralCount)
        binding.chipShare.setOnSafeClickListener  {
            // Falls back to 0 when no job in the list has the current animation job id, or when
            // that job has no referralCount.
            val count = viewModel.jobsListInRadius.value.find { it.id == (requireActivity() as DashboardActivity).currentJobIdForAnimation }?.referralCount ?: 0
            // Null external id and variant values are sent as empty strings.
            requireActivity().shareDialog(
                bridge, noClockId = true, extraMessage = null,
                eventFeature = "hero_badge", eventSource = "task_success",
                jobId = (requireActivity() as DashboardActivity).currentJobIdForAnimation,
                jobExternalId = binding.root.context.currentJobExternalId ?: "",
                variantTest = binding.root.context.currentJobVariantTest ?: "",
                triggerEvent = AnalyticsEvent.JOB_SHARE_FROM_HERO_REFERRAL_SUCCESS,
                customSubText = remoteString("job_hero_referral_share_sub_text", count),
                buttonText = remoteString("job_hero_referral_share_button_text")
            )
        }
        */

        /* The profile link opens another version's career page (RCareerFragment), which this app does not have
        binding.tvViewProfile.setOnSafeClickListener  {
            (requireActivity() as DashboardActivity).currentJobIdForAnimation?.let { jobId ->
                findNavController().navigate(RCareerFragment.navigationGraph(jobId))
            }
        }
        */

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The callback is registered with viewLifecycleOwner, so it is removed when the view
            // is destroyed and does not outlive this screen.
            override fun handleOnBackPressed() {
                // This mirrors the back chip: pop if possible, otherwise finish the activity
                // instead of letting the default back handling run.
                if (!findNavController().navigateUp())
                    requireActivity().finish()
            }
        })
    }
}
