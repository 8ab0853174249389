/*
 * Handles a view click in one of three ways chosen by kind, and casts target, binding and data to
 * different types in each branch. Kinds 0 and 1 log a salary alarm event, hide the holder's
 * shimmer layout and send a SALARY update nudge; only kind 0 then opens the basic details sheet.
 * Any other kind treats the click as a missing-details chip: it refreshes the profile, logs the
 * tag click and records the mapped section on the fragment. It then opens the sheet for the item's
 * title, but only if the navigation controller is still on the profile destination. Callers must
 * pass the types each kind expects, because a mismatched argument makes an `as` cast throw
 * ClassCastException.
 */
package app.profile

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.DetailedItem
import com.lanletra.jobs.ui.profile.ProfileFragment
import app.config.AppPreferences
import app.navigation.NavigationUtils
import app.models.AnalyticsEvent
import app.models.ProfileFieldSectionMap
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.showTextToast
import java.util.Locale

/**
 * Implements (View) -> Unit, so an instance can be passed wherever a click lambda is expected; the
 * untyped fields are only given meaning by kind.
 */
class ProfileClickHandler2(

    val target: Any?,
    val binding: Any?,
    val data: Any?,
    val kind: Int

) : (View) -> Unit {

    override fun invoke(view: View) {

        when(kind){

            // Kind 0 is the salary alarm update: target is an optional Context used only for
            // logging, binding a DetailsViewHolder and data a JobActionListener.
            0 -> {

                (target as Context?)?.let { ctx ->
                    logEventWithDefaults(
                        ctx,
                        AnalyticsEvent.PROFILE_ALARM_UPDATE,
                        EventParams.toBundle(
                            "section" to "salary",
                            "other_city" to AppPreferences.isOtherCitySelected()
                        ),
                        false,
                        false,
                    )
                }

                // The cast comes after logging, so a wrong binding type throws only once the event
                // has already been sent; this local shadows the property.
                val binding = binding as DetailsViewHolder
                (binding.binding.shimmerLayout as RelativeLayout).hideView()
                val listener = data as JobActionListener
                // Both handlers on the listener are nullable, and a missing one just skips its
                // step without error.
                listener.nudgeHandler?.sendUpdateNudge("SALARY")

                // Opens the basic details sheet scrolled to salary, with source "profile_edit"
                // rather than the banner source used by the other kind.
                listener.actionHandler?.navigateTo(
                    R.id.action_profileFragment_to_basicDetailsBottomSheet,
                    EventParams.toBundle(
                        "scroll_to" to "salary",
                        "source" to "profile_edit"
                    )
                )

            }

            // Kind 1 is the alarm close: it takes the same argument types as kind 0 and logs the
            // close event, but it never navigates.
            1 -> {

                (target as Context?)?.let { ctx ->
                    logEventWithDefaults(
                        ctx,
                        AnalyticsEvent.PROFILE_ALARM_CLOSE,
                        EventParams.toBundle(
                            "section" to "salary",
                            "other_city" to AppPreferences.isOtherCitySelected()
                        ),
                        false,
                        false,
                    )
                }

                val binding = binding as DetailsViewHolder
                (binding.binding.shimmerLayout as RelativeLayout).hideView()
                val listener = data as JobActionListener

                // The nudge is sent on close as well, so both salary alarm actions report the same
                // SALARY update.
                listener.nudgeHandler?.sendUpdateNudge("SALARY")

            }

            else -> {

                // For any other kind, binding must be a Chip, data a nullable DetailedItem and
                // target a ProfileFragment; these locals shadow the constructor properties.
                val binding = binding as Chip
                val data = data as DetailedItem?


                val fragment = target as ProfileFragment
                // The refresh runs before any title is checked, so it happens even for a null item
                // or a title with no matching branch.
                fragment.refreshProfileData()

                // A null item still logs the event, with a null section value.
                binding.context?.let { ctx ->
                    logEventWithDefaults(
                        ctx,
                        AnalyticsEvent.PROFILE_MISSING_DETAILS_TAG_CLICK,
                        EventParams.toBundle(
                            "section" to data?.title
                        ),
                        false,
                        false,
                    )
                }

                val sectionName = data?.title
                // A null or unmapped title gives a null rawSection, and then sectionId is null
                // too.
                val rawSection = ProfileFieldSectionMap.sectionByField[sectionName]

                // Lower-case the section, then capitalise its first letter
                val sectionId = rawSection
                    ?.lowercase(Locale.getDefault())
                    ?.replaceFirstChar {
                        // For example, a mapped value "SALARY" is lower-cased to "salary" and
                        // becomes "Salary"; only the first character is title-cased.
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }

                // Assigned even when null, which overwrites any section stored by an earlier
                // click.
                fragment.lastSection = sectionId


                // Titles are matched exactly and case-sensitively; an unmatched title ends the
                // click after the steps above.
                when (data?.title) {

                    "Age" -> {

                        // Every branch re-checks the current destination because each action id
                        // starts from profileFragment, and Navigation throws when an action isn't
                        // available from the current destination, as on a second tap after a sheet
                        // has opened.
                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        // This return leaves invoke itself, after the refresh, the logging and
                        // lastSection have already taken effect.
                        if (!isOnProfile) return

                        // Age, Email ID, Languages, Education and Salary all open the same basic
                        // details sheet and differ only in the scroll_to value.
                        controller.navigate(
                            R.id.action_profileFragment_to_basicDetailsBottomSheet,
                            EventParams.toBundle(
                                "scroll_to" to "age",
                                "source" to "missing_details_banner"
                            ),
                            null
                        )

                    }

                    "Email ID" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return

                        controller.navigate(
                            R.id.action_profileFragment_to_basicDetailsBottomSheet,
                            EventParams.toBundle("scroll_to" to "email",
                                "source" to "missing_details_banner"),
                            null
                        )

                    }

                    "Languages" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return

                        controller.navigate(
                            R.id.action_profileFragment_to_basicDetailsBottomSheet,
                            EventParams.toBundle("scroll_to" to "language",
                                "source" to "missing_details_banner"),
                            null
                        )

                    }

                    "Skills" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return

                        // Skills has its own sheet and passes no scroll_to.
                        controller.navigate(
                            R.id.action_profileFragment_to_userSkillsBottomSheet,
                            EventParams.toBundle(
                                "source" to "missing_details_banner"
                            ),
                            null
                        )
                    }

                    "Education" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return

                        controller.navigate(
                            R.id.action_profileFragment_to_basicDetailsBottomSheet,
                            EventParams.toBundle("scroll_to" to "education",
                            "source" to "missing_details_banner"),
                            null
                        )

                    }

                    "Experience" -> {

                        val controller = NavigationUtils.findNavController(fragment)
                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return

                        // Experience opens its category experience sheet, again with only the
                        // source.
                        controller.navigate(
                            R.id.action_profileFragment_to_profileCategoryExperienceBottomSheet,
                            EventParams.toBundle(
                                "source" to "missing_details_banner"
                            ),
                            null
                        )


                    }

                    "Salary" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return

                        // Same sheet and scroll target as kind 0, but tagged with the banner
                        // source.
                        controller.navigate(
                            R.id.action_profileFragment_to_basicDetailsBottomSheet,
                            EventParams.toBundle(
                                "scroll_to" to "salary",
                                "source" to "missing_details_banner"
                            ),
                            null
                        )

                    }

                    "Other details" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return
                        // Other details goes to its own sheet, with only the source argument.
                        controller.navigate(
                            R.id.action_profileFragment_to_otherDetailsBottomSheet,
                            EventParams.toBundle(
                                "source" to "missing_details_banner"
                            ),
                            null
                        )

                    }

                    /* Another version's photo crop: the cropper's launcher and requests (cropLauncher, CropRequests, MediaOptions) are not in the tree.
                    "Photo" -> {

                        // Needs no destination check because it launches the cropper rather than a
                        // navigation action.
                        if (fragment.networkMonitor.isConnected) {
                            val w = CropRequests.create(MediaOptions.DEFAULT)
                            fragment.cropLauncher.launch(w)
                        } else {
                            showTextToast(
                                binding.context,
                                binding.context.getString(R.string.check_your_internet),
                                0,
                                6
                            )
                        }
                        // Set even when offline and nothing was launched.
                        fragment.photoRequested = true

                    }
                    */

                    "Audio" -> {

                        val controller = NavigationUtils.findNavController(fragment)

                        val isOnProfile =
                            controller.currentDestination?.id == R.id.profileFragment

                        if (!isOnProfile) return
                        // This navigates by a destination id rather than an action, yet it is
                        // still gated on being at the profile destination like the other titles.
                        controller.navigate(
                            R.id.audioIntroductionFragment2,
                            EventParams.toBundle("source" to "missing_details_banner"),
                            null
                        )

                        /* Another version's audio prompt state (audioIntroState) is not in the tree.
                        fragment.audioIntroState.showAudioPrompt = false
                        */

                    }

                }


            }

        }

    }

}
