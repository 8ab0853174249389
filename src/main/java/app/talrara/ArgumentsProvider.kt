package app.talrara

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's arguments, its activity's view model store or factory,
 * or the fragment itself, depending on the mode.
 */
class ArgumentsProvider(
    private val fragment: Fragment,
    private val mode: Int
) : () -> Any {

    /**
     * This throws instead of returning null, and the fragment's toString goes into the message.
     */
    fun getArgumentsOrThrow(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")

    override fun invoke(): Any = when (mode) {
        // Unlisted modes return the fragment itself. Modes 24 and 25 throw if the fragment is
        // detached.
        9, 16, 20, 27 -> getArgumentsOrThrow()
        24 -> fragment.requireActivity().viewModelStore
        25 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
