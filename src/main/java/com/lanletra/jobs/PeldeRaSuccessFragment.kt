/*
 * Builds the TAMO success screen by inflating fragment_pelde_ra_success into
 * FragmentPeldeRaSuccessBinding, setting both texts from string resources and giving the back icon
 * and share button a SuccessClickListener each, told apart by index 0 and 1. onCreateView has to
 * run before onViewCreated, because binding is lateinit and stays unset until then. onViewCreated
 * stores the "success" argument in showTextView before it starts SuccessAnimationCoroutine, so the
 * flag is already set when that coroutine is created.
 */
package com.lanletra.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.SuccessAnimationCoroutine
import app.di.SuccessClickListener
import app.dialog.InjectedTimedFragment
import extensions.setOnSafeClick

/** The views of fragment_pelde_ra_success. */
class FragmentPeldeRaSuccessBinding(val root: ConstraintLayout) {
    /**
     * Each view is looked up once, when the binding is built. If the layout lacks one of these
     * ids, the null fails the non-null property type here, not at first use.
     */
    val fakeToolbar: LinearLayout = root.findViewById(R.id.fakeToolbar)
    val backIcon: ImageView = root.findViewById(R.id.backIcon)
    val backgroundLayout: FrameLayout = root.findViewById(R.id.backgroundLayout)
    val ivCircle: AppCompatImageView = root.findViewById(R.id.ivCircle)
    val ivCheck: AppCompatImageView = root.findViewById(R.id.ivCheck)
    val appliedTextView: TextView = root.findViewById(R.id.appliedTextView)
    val textView: TextView = root.findViewById(R.id.textView)
    val ll3: LinearLayout = root.findViewById(R.id.ll3)
    val shareButton: Button = root.findViewById(R.id.shareButton)

    companion object {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery. The
        // cast requires the layout's root to be a ConstraintLayout.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentPeldeRaSuccessBinding =
            FragmentPeldeRaSuccessBinding(inflater.inflate(R.layout.fragment_pelde_ra_success, parent, false) as ConstraintLayout)
    }
}

/**
 * The TAMO partner's success page after the screening: the check animates in, the partner's next
 * step shows when the answers qualified ("success"), and the banner can be shared.
 */
class PeldeRaSuccessFragment : InjectedTimedFragment() {
    lateinit var binding: FragmentPeldeRaSuccessBinding
    /**
     * Stays false unless onViewCreated finds the "success" argument set to true.
     */
    var showTextView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPeldeRaSuccessBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comparing with == true turns both a missing arguments bundle and a missing key into
        // false.
        showTextView = arguments?.getBoolean("success") == true
        binding.appliedTextView.text = getString(R.string.tata_motor_success_title)
        binding.textView.text = getString(R.string.tata_motor_success_text)
        binding.backIcon.setOnSafeClick(SuccessClickListener(this, 0))
        binding.shareButton.setOnSafeClick(SuccessClickListener(this, 1))
        // Runs last, after the texts and both click listeners are in place.
        runInViewScope { SuccessAnimationCoroutine(this).invoke() }
    }
}
