/*
 * Runs a ViewTask built from the sheet and body each time the fragment's view lifecycle reaches
 * the given state; collect suspends until that lifecycle is destroyed.
 */
package app.profile.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import app.requestbody.EmailBody

class LifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val sheet: BasicDetailsBottomSheet,
    private val viewModel: EmailBody
) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state, ViewTask(null, sheet, viewModel))
    }
}
