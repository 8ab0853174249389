/*
 * Shows a full-screen, transparent tooltip dialog that prompts the user to add a profile photo.
 * The caller sets onAddPhotoClick and onDismissCallback before show. onCreateView builds the
 * binding, and onViewCreated wires the chip to TooltipClickHandler, which runs the action and then
 * dismisses, and wires the root to a plain dismiss. Every dismissal path ends in onDismiss, which
 * reports to onDismissCallback. Pausing the host also dismisses the dialog, so the tooltip never
 * stays open past the screen being paused.
 */
package app.profile

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.actions.DismissActions
import app.bindings.SimilarJobsBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import app.lambdas.DefaultActions
import runnables.RedirectRunnable
import viewutils.setOnSafeClickListener as setOnClickAction
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

class AddPhotoTooltipDialog : DialogFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated rely on
     * onCreateView having run first, since it either sets this or throws.
     */
    private var binding: SimilarJobsBinding? = null
    var anchorView: View? = null
    var onDismissCallback: (Boolean) -> Unit = DismissActions.DEFAULT_DISMISS
    var onAddPhotoClick: () -> Unit = DefaultActions.DEFAULT_ACTION

    /**
     * Always true, so onDismissCallback receives true on every dismissal, whatever caused it.
     */
    private val cancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout's root is returned as is; it is cast to
        // FrameLayout further down, so the layout's root must be one.
        val view = inflater.inflate(R.layout.item_add_photo_tooltip, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.addPhotoChip
        val addPhotoChip = ViewLookup.findChildViewById(view, R.id.addPhotoChip) as Chip?
        if (addPhotoChip != null) {
            // Each step moves missingId to the next id before looking that view up, so the first
            // lookup that returns null leaves its own id in place; for example, a missing ivTip
            // leaves R.id.ivTip for the exception below.
            missingId = R.id.frameLayout
            val frameLayout = ViewLookup.findChildViewById(view, R.id.frameLayout) as FrameLayout?
            if (frameLayout != null) {
                missingId = R.id.ivMain
                val ivMain = ViewLookup.findChildViewById(view, R.id.ivMain) as ImageView?
                if (ivMain != null) {
                    missingId = R.id.ivTip
                    val ivTip = ViewLookup.findChildViewById(view, R.id.ivTip) as ImageView?
                    if (ivTip != null) {
                        missingId = R.id.textView
                        val textView = ViewLookup.findChildViewById(view, R.id.textView) as TextView?
                        if (textView != null) {
                            val newBinding = SimilarJobsBinding(
                                view as FrameLayout, addPhotoChip, frameLayout, ivMain, ivTip, textView, 20
                            )
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.frameLayout.post(RedirectRunnable(this, 10))
        binding!!.addPhotoChip.setOnClickAction(TooltipClickHandler(this))
        // Tapping anywhere outside the chip hits the full-screen root and closes the tooltip
        // without running onAddPhotoClick.
        binding!!.root.setOnClickAction { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding on to the destroyed view tree.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full size, no dim and a transparent background turn the dialog into an invisible
            // overlay across the whole screen, so only the inflated layout is seen.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setDimAmount(0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setStyle(STYLE_NORMAL, R.style.DialogStyle3)
        }
    }

    override fun onPause() {
        super.onPause()
        // The state-loss variant does not throw if the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for chip taps, root taps, back presses and the pause dismissal alike.
        onDismissCallback.invoke(cancelable)
    }
}
