/*
 * Click callback for the company bottom sheet: kinds 0 and 1 only dismiss it, and any other kind
 * first hands the selected items and the other-company flag to onCompanySelected, if it is set.
 */
package app.profile.edit

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DialogClickListener(val dialog: WorkExCompanyBottomSheet,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun onClick(view: View) {
        when (kind) {
            0, 1 -> dialog.dismiss()
            else -> {
                dialog.onCompanySelected?.invoke(dialog.selectedItems, dialog.otherCompanyChecked)
                dialog.dismiss()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        onClick(p1 as View)
        return Unit
    }
}
