/*
 * Decides when a bottom sheet closes its dialog, using a type code fixed at construction. Type 0
 * closes on entering the settling state. Type 1 closes on reaching the collapsed state or on
 * sliding to or below the peek position, and any other type closes only on such a slide.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SheetCallback(private val dialog: Dialog, private val type: Int) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (type) {
                0 -> {
                    when (newState) {
                        BottomSheetBehavior.STATE_SETTLING -> {

                            dialog.dismiss()

                        }
                    }
                }

                1 -> {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            dialog.dismiss()
                        }
                    }
                }

                else -> {
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            when (type) {
                0 -> {
                }

                1 -> {
                    // Offsets are 0 at the peek height, 1 when expanded and negative when dragged
                    // below peek, so -0.1 closes the dialog while 0.5 keeps it open. A failing
                    // dismiss is printed and sent to Crashlytics.
                    if (slideOffset <= 0)
                        try {
                           dialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                }

                else -> {
                    if (slideOffset <= 0)
                        dialog.dismiss()
                }
            }
        }
    }
