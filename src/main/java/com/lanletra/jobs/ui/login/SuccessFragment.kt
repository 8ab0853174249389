package com.lanletra.jobs.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings as ViewFinder
import app.callbacks2.ResultCallback
import app.callbacks2.SuccessAnimationCoroutine
import app.config.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi
import databinding.SuccessFragmentBinding
import kotlinx.coroutines.launch
import loginui.SuccessFragmentBase

/**
 * Shown once the OTP is verified: it plays the success animation while it loads the signed-in
 * user and stores the user's details, then goes on where the sign-in checkpoint points, the
 * dashboard for a returning user who has completed the profile, else registration.
 */
class SuccessFragment : SuccessFragmentBase() {
    var binding: SuccessFragmentBinding? = null
    lateinit var moshi: Moshi
    val userViewModel: UserViewModel by viewModels()

    /** Posted by ResultCallback once the user's details are stored. */
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable { openNextScreen() }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_success, null as ViewGroup?, false)
        // id holds the ID of the view being looked up, so the exception below names the missing
        // one.
        var id = R.id.backgroundLayout
        run {
            val backgroundLayout: FrameLayout =
                ViewFinder.findChildViewById(inflate, id) ?: return@run
            id = R.id.h2TV
            val h2TV: TextView = ViewFinder.findChildViewById(inflate, id) ?: return@run
            id = R.id.ivCheck
            val ivCheck: AppCompatImageView = ViewFinder.findChildViewById(inflate, id) ?: return@run
            id = R.id.ivCircle
            val ivCircle: AppCompatImageView = ViewFinder.findChildViewById(inflate, id) ?: return@run
            id = R.id.lottieAnimationView
            val lottieAnimationView: LottieAnimationView =
                ViewFinder.findChildViewById(inflate, id) ?: return@run
            id = R.id.tvVerified
            val tvVerified: TextView = ViewFinder.findChildViewById(inflate, id) ?: return@run
            val root = inflate as ConstraintLayout
            binding = SuccessFragmentBinding(
                root, backgroundLayout, h2TV, lottieAnimationView, ivCheck, ivCircle, tvVerified
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 330L }
        viewLifecycleOwner.lifecycleScope.launch {
            SuccessAnimationCoroutine(this@SuccessFragment, fadeIn).run()
        }
        userViewModel.fetchUser().observe(viewLifecycleOwner, Observer(ResultCallback(this, 0)))
    }

    override fun onDestroyView() {
        // A screen change still pending is dropped with the view.
        handler.removeCallbacks(runnable)
        binding = null
        super.onDestroyView()
    }

    /**
     * Opens the screen that the checkpoint stored at sign-in names and closes sign-in: the
     * dashboard for "DASHBOARD", registration for any other step ("USER_INFORMATION" for a new
     * user).
     */
    fun openNextScreen() {
        val activity = activity ?: return
        val next = when (AppPreferences.getCheckpointKey()) {
            "DASHBOARD" -> DashboardActivity::class.java
            else -> RegistrationActivity::class.java
        }
        startActivity(Intent(activity, next))
        activity.finish()
    }
}
