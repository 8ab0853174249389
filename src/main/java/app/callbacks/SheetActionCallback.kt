package app.callbacks

import androidx.navigation.fragment.findNavController
import app.errors.ErrorDialogUtils
import app.requestbody.LanguageBody
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet

/**
 * The basic details sheet's actions; [kind] selects one. Kind 8 is a click on a language chip
 * (first the chip, second the sheet): the save button follows the unsaved state. Kind 9 is the
 * result of saving the details (first the sheet, second the languages sent).
 */
class SheetActionCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            8 -> {
                val sheet = second as BasicDetailsBottomSheet
                sheet.binding.saveButton.isEnabled = sheet.hasUnsavedChanges()
            }
            9 -> {
                val sheet = first as BasicDetailsBottomSheet
                when (param) {
                    is NetworkSuccess<*> -> {
                        sheet.hideProgressState()
                        (param.data as User?)?.let { sheet.user = it }
                        sheet.findNavController().navigateUp()
                    }
                    is NetworkError -> {
                        sheet.hideProgressState()
                        sheet.context?.let { ErrorDialogUtils.showErrorDialog(param, it) }
                    }
                }
            }
        }
    }

    /** The languages sent with the details (kind 9). */
    val languageBody: LanguageBody? get() = second as? LanguageBody
}
