/*
 * Handles events from the PDF and document screen, with the mode n fixed at construction deciding
 * what invoke does. Modes 0 and 1 pass the argument as a clicked View to onClick. There, mode 0
 * asks for delete confirmation and mode 1 reports an upload back to the previous screen. Any other
 * mode treats the argument as an error message.
 */
package app.profile

import android.view.View
import app.bottomsheets.ConfirmDeleteBottomSheet
import app.models.AnalyticsEvent
import app.ui.feedback.ResponsesCallbackHandler
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.logDebug
import com.lanletra.jobs.ui.profile.PDFandDocFragment
import hc.b_2
import kotlin.jvm.internal.Lambda
import androidx.navigation.fragment.NavHostFragment

class PdfFragmentClickHandler(val fragment: PDFandDocFragment, val n : Int) : Lambda<Any?>(1), Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (n) {
            0 -> {
                this.onClick(p1 as View)
            }

            1 -> {
                this.onClick(p1 as View)
            }

            else -> {
                val error = p1 as String?
                logDebug(error)
                // context is null once the fragment is detached, so the toast is skipped then,
                // while logging and hiding the progress bar still run.
                val ctx = this.fragment.context
                if (ctx != null) {
                    ctx.logAndShowToast(error)
                }
                this.fragment.binding?.progressBar?.hideView()
            }
        }
    }


        fun onClick(view: View) {
            when (n) {
                0 -> {
                    val deleteBottomSheet = ConfirmDeleteBottomSheet()
                    deleteBottomSheet.onNo = b_2()
                    deleteBottomSheet.onYes = ResponsesCallbackHandler(fragment, 4)
                    deleteBottomSheet.show(fragment.childFragmentManager, "DeactivateConfirmBottomSheet")
                }
                else -> {
                    this.fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_PERSONAL_RESUME_UPLOAD_NEW,
                    )

                    // The flag is written before popBackStack so that previousBackStackEntry still
                    // refers to the screen being returned to, which can then read UPLOAD from its
                    // saved state.
                    NavHostFragment.findNavController(this.fragment).previousBackStackEntry?.savedStateHandle?.set("UPLOAD", true)

                    NavHostFragment.findNavController(this.fragment).popBackStack()
                }
            }
        }

    }
