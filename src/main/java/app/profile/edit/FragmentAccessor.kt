/*
 * Acts as a zero-argument function whose result depends on the fixed mode. Modes 4 and 9 return
 * the fragment's arguments, 25 and any mode outside 0..28 return the activity's view-model store,
 * 26 returns the activity's default view-model factory, and every other mode returns the fragment
 * itself.
 */
package app.profile.edit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the fragment, its arguments or its activity's view-model store or factory, depending on mode
class FragmentAccessor(val fragment : Fragment, val mode: Int) : ( ) -> Any {

    /**
     * Throws IllegalStateException instead of returning null when no arguments were set.
     */
    fun fragmentArguments(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

    fun activityViewModelStore(): ViewModelStore = fragment.requireActivity().viewModelStore

    override fun invoke() : Any = when (mode) {
        0, 1, 2, 3 -> fragment
        4 -> fragmentArguments()
        5, 6, 7, 8 -> fragment
        9 -> fragmentArguments()
        in 10..24 -> fragment
        25 -> activityViewModelStore()
        26 -> fragment.requireActivity().defaultViewModelProviderFactory
        27, 28 -> fragment
        else -> activityViewModelStore()
    }
}
