package invite

import androidx.navigation.fragment.findNavController

/** Runs when the invite offered on the interview-fixed screen closes: kind 3 leaves that screen too. */
class InterviewFixedAction(val fragment: InterviewFixedFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3 && fragment.isAdded) fragment.findNavController().navigateUp()
    }
}
