package com.lanletra.jobs.ui.profile.edit

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.config.NetworkUtils
import app.dialog.TimedDialogFragment
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel

/**
 * The profile's other details sheet (the assets and the prior experience of each category), as its
 * handlers (app/profile/edit's CategoryDetailsHandler and CategoryDetailsCallback) use it; nothing
 * routes to it. It keeps the options selected when the list loaded, so that a save with no change
 * only closes the sheet.
 */
class CategoryDetailsBottomSheet : TimedDialogFragment() {
    val userViewModel: UserViewModel by viewModels()
    /** The activity's user, which the profile shows. */
    val viewModel: UserViewModel by activityViewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()
    var user: User? = null
    val utils: NetworkUtils by lazy { NetworkUtils(requireContext()) }

    /** The asset option ids selected at load time; -1 stands for "none of these". */
    val selectedAssetIds = HashSet<Int>()

    /** The option ids selected at load time, by category id; -1 stands for "none of these". */
    val selectedCategoryOptions = HashMap<Int, HashSet<Int>>()

    fun hideLoader() = cancelTimer()

    /** The options have loaded (or failed to): the wait ends. */
    fun onOptionsLoaded() = hideLoader()

    fun isSameSelection(current: Set<Int>, saved: Set<Int>): Boolean = current == saved
}
