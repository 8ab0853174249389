/*
 * Shows a bottom sheet for confirming account deactivation, with signing out as the other choice.
 * onCreateView checks that each required child exists before it builds the binding. onViewCreated
 * then gives three views a ConfirmSheetClickHandler, each with its own index. The handler calls
 * deactivateCallback or signOutCallback, which the caller sets, and then dismisses the sheet.
 */
package app.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.y3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.config.Callback
import app.dialog.BottomSheetFragment
import app.extensions.setClickListener
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

class ConfirmDeactivateSheet : BottomSheetFragment() {

    /**
     * Set only between onCreateView and onDestroyView; onViewCreated relies on it with !!, so it
     * needs onCreateView to have returned normally.
     */
    private var viewBinding: y3_2? = null
    var deactivateCallback: Callback? = null
    var signOutCallback: Callback? = null

    /**
     * An init block runs at construction, so this sheet setup is in place before every lifecycle
     * callback.
     */
    init {
        setExpanded()
        setPeekHeight(0)
        setHideable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_confirm_deactivate, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.chipDeactivate
        // Each step stores its id in missingId before the lookup, so the exception below names the
        // first absent child. For example, if chipSignOut is missing, missingId is
        // R.id.chipSignOut.
        val chipDeactivate = ViewBindings.findChildViewById<Chip>(view, R.id.chipDeactivate)
        if (chipDeactivate != null) {
            missingId = R.id.chipSignOut
            val chipSignOut = ViewBindings.findChildViewById<Chip>(view, R.id.chipSignOut)
            if (chipSignOut != null) {
                missingId = R.id.imageClose
                val imageClose = ViewBindings.findChildViewById<ImageView>(view, R.id.imageClose)
                if (imageClose != null) {
                    missingId = R.id.imageView7
                    val imageView7 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView7)
                    if (imageView7 != null) {
                        missingId = R.id.textView2
                        val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.textView2)
                        if (textView2 != null) {
                            missingId = R.id.textView9
                            val textView9 = ViewBindings.findChildViewById<TextView>(view, R.id.textView9)
                            if (textView9 != null) {
                                viewBinding = y3_2(
                                    view as ConstraintLayout,
                                    chipDeactivate, chipSignOut, imageClose, imageView7,
                                    textView2, textView9, 10
                                )
                                return viewBinding!!.o()
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the id is turned into its resource name so
        // the failure says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, keeps no reference to destroyed
        // views.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The indices match ConfirmSheetClickHandler: 0 only dismisses, 1 reports deactivation and
        // 2 reports sign-out.
        super.onViewCreated(view, savedInstanceState)
        (viewBinding!!.f as ImageView).setClickListener(ConfirmSheetClickHandler(this, 0))
        (viewBinding!!.c as Chip).setClickListener(ConfirmSheetClickHandler(this, 1))
        (viewBinding!!.e as Chip).setClickListener(ConfirmSheetClickHandler(this, 2))
    }
}
