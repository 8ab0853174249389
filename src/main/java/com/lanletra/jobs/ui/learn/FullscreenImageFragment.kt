/*
 * Shows one learn feed item's image full screen, with share, like and close controls. The
 * arguments supply the item and a list of transition names, which onCreateView applies to the
 * views for the shared-element move transition. A share tap asks setImageUri to fill imageUriData,
 * and the observer turns that Uri into a chooser and sets shared, which onPause reports and
 * onResume then clears. A like goes to LearnViewModel and to the activity-scoped SharedViewModel,
 * so other screens holding that view model see the new state.
 */
package com.lanletra.jobs.ui.learn

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.databinding.FragmentFullscreenBinding
import com.lanletra.jobs.ui.base.BaseFragment
import com.lanletra.jobs.ui.dashboard.DashboardActivity
/* The share sheet is another version's screen (see waIV's click).
import com.lanletra.jobs.ui.share.ShareBottomSheet
*/
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import app.models.AnalyticsEvent
import com.lanletra.jobs.utils.AnalyticsUtils
import app.config.NetworkUtils
import com.lanletra.jobs.utils.ViewModelUtils
import com.lanletra.jobs.utils.makeCustomToast
import com.lanletra.jobs.utils.setImage
import com.lanletra.jobs.utils.setImageUri
import views.setSafeOnClickListener
import com.lanletra.jobs.utils.showToast
import com.lanletra.jobs.utils.toShareSheet
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class FullscreenImageFragment : BaseFragment() {
    /**
     * Becomes true when a chooser is launched, so the LEARN_EXIT event logged as the chooser
     * covers this screen reports it.
     */
    private var shared: Boolean = false

    private var _binding: FragmentFullscreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Carries the Uri from the share click to the observer in onViewCreated.
     */
    private var imageUriData = MutableLiveData<Uri>()

    private var learnFeedItem: LearnFeedItem? = null

    /* Another version's share sheet.
    private var sheetRef: WeakReference<ShareBottomSheet>? = null
    */

    @Inject
    lateinit var utils: NetworkUtils

    private lateinit var sharedViewModel: SharedViewModel

    @Inject
    lateinit var learnViewModel: LearnViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity so its state is shared with other fragments of the same
        // activity; throws if the fragment is not attached.
        sharedViewModel = activity?.let {
            ViewModelUtils.getViewModel(it, SharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // When the key is absent learnFeedItem stays null, and the later safe calls leave the text
        // empty and send null ids.
        arguments?.apply {
            if (containsKey("learnFeedItem")) {
                learnFeedItem = getParcelable("learnFeedItem")
            }
        }
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        AnalyticsUtils.logScreenView(
            this, "FullscreenImageFragment", "FullscreenImageFragment"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFullscreenBinding.inflate(inflater, null, false)
        if (arguments != null) {
            // Indexes 0 to 4 must name the image, share icon, like icon, helpful text and source
            // text in that order; a shorter list throws IndexOutOfBoundsException.
            val transitionList = requireArguments().get("transitionList") as List<*>
            binding.fullscreenContent.transitionName = transitionList[0].toString()
            binding.waIV.transitionName = transitionList[1].toString()
            binding.likeIV.transitionName = transitionList[2].toString()
            binding.imageHelpfulTV.transitionName = transitionList[3].toString()
            binding.imageSourceTV.transitionName = transitionList[4].toString()
        }
        val motionTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
        sharedElementEnterTransition = motionTransition


        // Only an explicit false shows the unselected thumb; a null item gives null == false,
        // which is false, so the selected icon shows.
        if (learnFeedItem?.isLiked == false) {
            binding.likeIV.setImageResource(R.drawable.ic_thumb_wb_unselected)
        } else {
            binding.likeIV.setImageResource(R.drawable.ic_thumb_wb_selected)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            AnalyticsUtils.logEvent(
                it, AnalyticsEvent.LEARN_EXIT, mapOf(
                    "from_content" to true,
                    "shared" to shared
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            AnalyticsUtils.logEvent(
                it, AnalyticsEvent.LEARN_ENTER, mapOf(
                    "from_content" to true,
                    "shared" to shared
                )
            )
        }
        // Cleared after logging, so LEARN_ENTER still reports a share made just before returning,
        // and the next exit starts from false.
        shared = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageHelpfulTV.text = learnFeedItem?.helpfulTxt
        /* The feed item of this version carries no image source.
        binding.imageSourceTV.text = learnFeedItem?.source
        */

        binding.fullscreenContent.setImage(learnFeedItem?.media, null)

        binding.waIV.setSafeOnClickListener {
            if (utils.isConnected()) {
                /* Another version's share sheet: the chooser below shares the image.
                // Held weakly so this fragment does not keep a dismissed sheet alive.
                sheetRef = WeakReference(ShareBottomSheet.show(childFragmentManager))
                */
                imageUriData.setImageUri(
                    learnFeedItem?.media, binding.fullscreenContent.context, learnFeedItem?.contentId
                )
            } else {
                context?.let { ctx ->
                    ctx.makeCustomToast(getString(R.string.check_your_internet))
                }
            }
        }

        // Bound to the view lifecycle so it detaches in onDestroyView; if toShareSheet returns
        // null, no chooser opens and shared is left unchanged.
        imageUriData.observe(viewLifecycleOwner) {
            imageUriData.value?.toShareSheet(requireContext())?.let {
                shared = true
                startActivity(Intent.createChooser(it, getString(R.string.title_share)))
            }
        }

        // Tapping the image leaves the screen by navigating up, while the close icon pops the back
        // stack.
        binding.fullscreenContent.setSafeOnClickListener {
            val navigationMenuItemId = findNavController()
            navigationMenuItemId.navigateUp()
        }

        binding.imageClose.setSafeOnClickListener {
            findNavController().popBackStack()
        }

        binding.likeIV.setSafeOnClickListener {
            if (utils.isConnected()) {
                // Runs only when the item is not already liked, so repeat taps do nothing and
                // there is no way to unlike here.
                if (learnFeedItem?.isLiked != true) {
                    learnViewModel.likeContent(learnFeedItem?.contentId)
                    learnFeedItem?.isLiked = true
                    binding.likeIV.setImageResource(R.drawable.ic_thumb_new_selected)
                    context?.let { ctx ->
                        ctx.showToast("Thank you for your feedback.", 0)
                    }
                    // Pushes the locally updated item so screens reading SharedViewModel show it
                    // as liked.
                    sharedViewModel.updateLearnFeedItem(learnFeedItem)
                    context?.let {
                        AnalyticsUtils.logEvent(
                            it, AnalyticsEvent.LEARN_CONTENT_ACTIVITY, mapOf(
                                "content_id" to learnFeedItem?.contentId,
                                "activity" to "like"
                            )
                        )
                    }
                }
            } else {
                context?.let { ctx ->
                    ctx.makeCustomToast(getString(R.string.check_your_internet))
                }
            }
        }
        // Runs on every view creation, reporting progress DEFAULT_VALUE converted to 0f for this
        // content id.
        learnViewModel.updateViewProgress(learnFeedItem?.contentId, DEFAULT_VALUE.toFloat())
    }

    companion object {
        /**
         * Progress value sent with updateViewProgress when the view is created.
         */
        const val DEFAULT_VALUE = 0
    }
}
