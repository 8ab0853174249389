/*
 * Two LiveData observers drive a basic-details bottom sheet. The first turns a successful
 * qualification list into checkable chips and preselects the chip whose id matches the stored
 * minimum qualification id. The second handles a user update: it refreshes the shared profile
 * state and, unless the sheet's flag is true, marks the previous back stack entry for auto upload.
 * Both observers act only through the sheet reference they are built with.
 */
package app.profile.edit

import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.config.AppPreferences
import app.talrara.ClickListener
import app.models.AnalyticsScreen
import app.models.ResumeItemType
import app.navigation.NavigationUtils
import app.util2.showMessageToast
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Qualification
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet

class BasicDetailsObserver(private val sheet: BasicDetailsBottomSheet) :
    Observer<NetworkResult<List<Qualification>>> {

    override fun onChanged(result: NetworkResult<List<Qualification>>) {
        when (result) {
            is NetworkSuccess -> {
                val data = result.data
                // A null or empty list returns before the chip group is cleared, so chips from an
                // earlier success stay visible; error and loading results also leave the chips
                // untouched.
                if (data.isNullOrEmpty()) return

                sheet.binding!!.run {
                    // Clearing first stops a repeated success from adding a second set of chips,
                    // and single selection lets at most one chip stay checked.
                    chipGroup.removeAllViews()
                    chipGroup.isSingleSelection = true
                    data?.forEach { exp ->
                        val chip = (LayoutInflater.from(sheet.context)
                            .inflate(R.layout.chip_yellow_selection, null) as Chip).apply {
                            isCheckable = true
                            isCheckedIconVisible = false
                            isChipIconVisible = false
                            // The stored id is the qualification's own id.
                            isChecked = exp.id == AppPreferences.getMinQualificationId()
                            text = exp.qualificationText?.trim()
                            setOnClickListener(ClickListener(this, sheet, exp, 4))
                        }
                        chipGroup.addView(chip)
                    }
                }
            }

            is NetworkError -> Unit

            is NetworkLoading -> Unit
        }
    }
}

class EditBasicDetailsBottomSheet(private val sheet: BasicDetailsBottomSheet) :
    Observer<Int?> {

    override fun onChanged(result: Int?) {
        Log.d(BasicDetailsBottomSheet.TAG, "updateUserResult $result")

        // Only the basic details section is refreshed, using the user object the sheet currently
        // holds, and the profile-updated signal carries that same user.
        sheet.sharedViewModel.updateResumeSections(
            Pair(arrayListOf(ResumeItemType.TYPE_BASIC_DETAILS), sheet.user)
        )
        sheet.sharedViewModel.setProfileUpdated(Pair(true, sheet.user))
        sheet.hideProgressState()

        // A null flag counts as false here, so the back stack entry is marked and the navigation
        // call runs unless flag is exactly true.
        if (sheet.flag != true) {
            NavigationUtils.findNavController(sheet)
                .previousBackStackEntry?.savedStateHandle?.set("AUTO_UPLOAD", true)
            if (sheet.arguments?.getString("source") == AnalyticsScreen.NC.value) {
                sheet.context?.showMessageToast(sheet.getString(R.string.updated_successfully), 0)
            }

            NavigationUtils.findNavController(sheet).t()
        }

    }
}
