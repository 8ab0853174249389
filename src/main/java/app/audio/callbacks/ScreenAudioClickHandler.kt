/*
 * Handles clicks and a result for the screening audio intro screen, with the variant picking the
 * action. Variants 0 and 1 behave identically: they hand back SCREENING_AUDIO as a pair of source
 * and the current isScreenShown, mark AUDIO_UPLOAD_CANCELLED and pop. Variant 2 moves on to
 * audioIntroductionFragment2 with source and upfront. Any other variant treats p1 as a Boolean?
 * result and sets isScreenShown before storing the pair, so the previous screen reads true, then
 * pops.
 */
package app.audio.callbacks

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.audio.ScreenAudioIntroPostApplicationFragment

class ScreenAudioClickHandler(
    val fragment: ScreenAudioIntroPostApplicationFragment,
    val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (variant) {
            // This range test comes first, so the else branch below is reached only by variant 2.
            !in 0..2 -> {
                val boolean = p1 as Boolean?
                fragment.apply {
                    findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean>("AUDIO_UPLOAD")
                    isScreenShown = true
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("SCREENING_AUDIO", Pair(source, isScreenShown))
                    findNavController().popBackStack()
                }

            }

            0 -> {
                // The cast throws if a handler for variants 0 to 2 is called with anything but a
                // View.
                val view = p1 as View
                fragment.apply {
                    val pre = findNavController().previousBackStackEntry
                    pre?.savedStateHandle?.set("SCREENING_AUDIO", Pair(source, isScreenShown))
                    val pre2 =
                        fragment.findNavController().previousBackStackEntry
                    pre2?.savedStateHandle?.set(
                        "AUDIO_UPLOAD_CANCELLED",
                        true
                    )
                    fragment.findNavController().popBackStack()
                }
            }

            1 -> {
                val view = p1 as View
                fragment.apply {
                    val pre = findNavController().previousBackStackEntry
                    pre?.savedStateHandle?.set("SCREENING_AUDIO", Pair(source, isScreenShown))
                    val pre2 =
                        fragment.findNavController().previousBackStackEntry
                    pre2?.savedStateHandle?.set(
                        "AUDIO_UPLOAD_CANCELLED",
                        true
                    )
                    fragment.findNavController().popBackStack()
                }
            }

            else -> {
                val view = p1 as View
                fragment.findNavController().navigate(
                    R.id.audioIntroductionFragment2,
                    bundleOf(
                        "source" to fragment.source,
                        "upfront" to fragment.upfront
                    ),
                    null
                )
            }
        }
    }
}
