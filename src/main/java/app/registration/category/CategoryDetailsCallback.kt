/*
 * Handles the network results and option taps that CategoryDetailsFragment routes through one
 * callback object, with the branch number given at construction choosing the behaviour. Branch 0
 * takes the question-and-answer result and fills the fragment's parentPager.skills and
 * parentPager.assets sets. They come from the string sets saved in AppPreferences when those
 * exist, otherwise from the options' selected flags, and the view binding runs afterwards. An
 * error result shows a styled snackbar. Branch 1 loads the image of the matching job category, and
 * every other branch treats the argument as a tapped option and writes the changed set back to the
 * same preference keys.
 */
package app.registration.category

import app.util.EventParams
import app.util.logEvent
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.responsebody.QuestionAnswerResponse
import app.models.AnalyticsEvent
import app.models.SkillCategory
import kotlin.jvm.functions.Function1
import app.config.AppPreferences
import app.util2.getErrorMessage
import app.util2.loadDefaultImage

/**
 * Lambdas from CategoryDetailsFragment.
 */
class CategoryDetailsCallback(
    private val fragment: CategoryDetailsFragment,
    private val branch: Int,
) : Function1<Any?, Unit> {
    /**
     * The argument is cast by branch: a NetworkResult for 0 and 1, and an Options or null for any
     * other value, so a value of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> with(fragment) {
                when (val resource = p1 as NetworkResult<*>) {
                    is NetworkSuccess<*> -> {
                        binding.progressIndicator.hide()
                        // Stored on the fragment first so the later steps in this branch,
                        // including the bind calls at the end, see the new response.
                        questionAnswerResponse =
                            resource.data as QuestionAnswerResponse?

                        // collect the ids of all skill options
                        val mutableSet = mutableSetOf<Int>()
                        // The empty default means a missing key behaves like no saved selection,
                        // which sends control to the rebuild from server data.
                        val selectedSkills = AppPreferences.preferences
                            .getStringSet("set_skills_selected", LinkedHashSet())
                        // A saved non-empty set wins over the server's selected flags, and in that
                        // case the response's skill options are not read and the shared view
                        // model's options map is not updated.
                        if (selectedSkills.isNullOrEmpty().not()) {
                            // restore the saved skill selection
                            if (selectedSkills != null) {
                                // Cleared first so the pager set matches the saved set exactly;
                                // each string was written with Int::toString, so "12" parses back
                                // to 12.
                                parentPager.skills.clear()
                                selectedSkills.forEach {
                                    parentPager.skills.add(it.toInt())
                                }
                            }
                            // Lets the fragment re-evaluate currentTab now that skills were
                            // restored without going through the tap handler.
                            updateNextEnabled(currentTab)
                        } else {
                            // bind SKILL options
                            questionAnswerResponse?.questionAnswers
                                ?.filter {
                                    // Compared ignoring case against the enum's string, so "skill"
                                    // and "SKILL" both pass, and questions are then walked in
                                    // ascending sequence.
                                    it.type.equals(SkillCategory.SKILL.toString(), true)
                                }
                                ?.sortedWith(compareBy { it.sequence })
                                ?.forEach { questionAnswer ->
                                    questionAnswer.options?.forEach { option ->
                                        option?.id?.let(mutableSet::add)
                                        // if id is possible to find than add that to skills list

                                        if (option?.id != null) {
                                            // Selected options are added and unselected ones
                                            // removed, so an id the pager already held is dropped
                                            // when the server reports it unselected.
                                            if (option.selected == true) {
                                                parentPager.skills.add(option.id!!)
                                            } else {
                                                parentPager.skills.remove(option.id!!)
                                            }
                                        } else {
                                            // an option without an id is tracked as the
                                            // category id plus 1 million
                                            val noneOptionOffset = 1000000
                                            // Worked number: category 7 gives key 1000007, and a
                                            // null category gives 1000000.
                                            if (option?.selected == true) {
                                                parentPager.skills
                                                    .add((jobCategory?.id ?: 0) + noneOptionOffset)
                                            } else {
                                                parentPager.skills
                                                    .remove((jobCategory?.id ?: 0) + noneOptionOffset)
                                            }
                                        }
                                    }
                                }
                            // the set of all these ids is stored corresponding to the category id
                            val optionsMap = sharedViewModel.getSelectedOptions()
                            // The key is the category id as text, so a null category is stored
                            // under "null"; entries for other categories stay in the map.
                            optionsMap[jobCategory?.id.toString()] = mutableSet
                            sharedViewModel.setSelectedOptions(optionsMap)

                            // Persisting the merged set means the next load takes the restore path
                            // instead of rebuilding from the response; apply writes to memory at
                            // once and to disk in the background.
                            AppPreferences.preferences.edit()
                                .putStringSet(
                                    "set_skills_selected",
                                    parentPager.skills.map(Int::toString).toSet(),
                                )
                                .apply()
                        }

                        // bind other DETAILS
                        val selectedAssets = AppPreferences.preferences
                            .getStringSet("set_assets_selected", LinkedHashSet())
                        // Same restore-or-rebuild rule as for skills, applied to the assets set
                        // under its own key.
                        if (selectedAssets.isNullOrEmpty().not()) {
                            // restore the saved asset selection
                            if (selectedAssets != null) {
                                parentPager.assets.clear()
                                selectedAssets.forEach {
                                    parentPager.assets.add(it.toInt())
                                }
                            }
                            updateNextEnabled(currentTab)
                        } else {
                            // Assets come from the otherDetails questions ordered by sequence;
                            // unlike skills there is no type filter, and options without an id are
                            // skipped rather than offset.
                            questionAnswerResponse?.otherDetails?.questionAnswers?.sortedWith(
                                compareBy { it.sequence },
                            )?.forEach { questionAnswer ->
                                questionAnswer.options?.sortedWith(
                                    compareBy { it?.id },
                                )
                                questionAnswer.options?.forEach {
                                    if (it?.selected == true) {
                                        it.id?.let(parentPager.assets::add)
                                    } else {
                                        it?.id?.let(parentPager.assets::remove)
                                    }
                                }
                            }
                            AppPreferences.preferences.edit()
                                .putStringSet(
                                    "set_assets_selected",
                                    parentPager.assets.map(Int::toString).toSet(),
                                )
                                .apply()
                        }

                        // Binding runs after both sets are settled, whichever path filled them.
                        bindSkills()
                        bindAnswers()
                    }
                    is NetworkError -> {
                        // The progress indicator is hidden on error as well, so it does not stay
                        // visible.
                        binding.progressIndicator.hide()
                        // The snackbar attaches to the root of the activity's content view; if
                        // that root is null the with block is left and nothing is shown.
                        val snackBar =
                            fragment.requireActivity().findViewById<View>(
                                android.R.id.content,
                            )
                                .rootView?.run { Snackbar.make(this, resource.error.getErrorMessage().toString(), Snackbar.LENGTH_LONG) } ?: return@with

                        val hostActivity = requireActivity()

                        val colorFEECC7 =
                            ContextCompat.getColor(hostActivity, R.color.colorFEECC7)
                        snackBar.view.setBackgroundTintList(ColorStateList.valueOf(colorFEECC7))
                        snackBar.view.findViewById<TextView>(R.id.snackbar_text).apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    hostActivity,
                                    R.color.color263838,
                                ),
                            )
                            compoundDrawablePadding =
                                hostActivity.resources.getDimensionPixelSize(R.dimen.default_8dp)
                            // The error icon goes on the start side only, and zero leaves the top,
                            // end and bottom drawables empty.
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_error,
                                0,
                                0,
                                0,
                            )
                            typeface = ResourcesCompat.getFont(hostActivity, R.font.sourcepro_400)
                            // Allows a long server message to wrap over up to ten lines.
                            maxLines = 10
                        }
                        snackBar.view.findViewById<TextView>(R.id.snackbar_action).apply {
                            typeface = ResourcesCompat.getFont(hostActivity, R.font.sourcepro_600)
                            setTextColor(
                                ContextCompat.getColor(
                                    hostActivity,
                                    R.color.color263838,
                                ),
                            )
                        }

                        snackBar.show()
                    }
                    is NetworkLoading<*> -> {
                    }
                }
            }
            // The category list is used only to find the image for the fragment's current
            // jobCategory, and loading and error states do nothing.
            1 -> with(fragment) {
                when (val resource = p1 as NetworkResult<*>) {
                    is NetworkSuccess<*> -> {
                        val categories = resource.data as List<JobCategory>?
                        if (!categories.isNullOrEmpty()) {
                            categories.forEach { item ->
                                if (jobCategory?.id == item.id) {
                                    // Matched by id; if several items share the id, each loads in
                                    // turn and the last one is what remains shown.
                                    binding.imageCategory.loadDefaultImage(item.imageUrl)
                                }
                            }
                        }
                    }
                    is NetworkLoading<*> -> {
                    }
                    is NetworkError -> {
                    }
                }
            }
            else -> handleOptionSelection(p1 as Options?)
        }
    }

    /**
     * when an option in skills or assets is selected
     */
    private fun handleOptionSelection(options: Options?) {
        // Reached only for branches other than 0 and 1: branch 2 edits skills, and any other value
        // edits assets.
        when (branch) {
            2 -> with(fragment) {
                if (options != null) {
                    val optionId = options.id
                    if (optionId != null) {
                        if (options.selected == true) {
                            parentPager.skills.add(optionId)
                        } else {
                            parentPager.skills.remove(optionId)
                        }
                    } else {
                        // Uses the same offset as the response handler, so a tap toggles the same
                        // key that loading produced, for example 1000007 for category 7.
                        val noneOptionOffset = 1000000
                        if (options.selected == true) {
                            parentPager.skills.add((jobCategory?.id ?: 0) + noneOptionOffset)
                        } else {
                            parentPager.skills.remove((jobCategory?.id ?: 0) + noneOptionOffset)
                        }
                    }
                }
                // Saved after every call in this branch, even for a null option, so the stored set
                // follows the pager after each tap.
                AppPreferences.preferences.edit()
                    .putStringSet(
                        "set_skills_selected",
                        parentPager.skills.map(Int::toString).toSet(),
                    )
                    .apply()

                updateNextEnabled(currentTab)
                // Only selections are logged and deselecting sends no event; the ids go out as
                // text, so a missing id is logged as "null".
                if (options?.selected == true) {
                    logEvent(
                        AnalyticsEvent.REGISTRATION_SKILL_SELECTED,
                        EventParams.create(
                            Pair("category_id", jobCategory?.id.toString()),
                            Pair("skill_title", options.label.toString()),
                            Pair("skill_id", options.id.toString()),
                        ),
                    )
                }
            }
            else -> with(fragment) {
                if (options != null) {
                    if (options.selected == true) {
                        // An option without an id is stored as -1 with no category offset, so all
                        // such assets share that one key.
                        parentPager.assets.add(options.id ?: -1)
                    } else {
                        parentPager.assets.remove(options.id ?: -1)
                    }
                }
                // Runs whether or not an option was given, so currentTab is re-evaluated after
                // every asset tap.
                updateNextEnabled(currentTab)

                AppPreferences.preferences.edit()
                    .putStringSet(
                        "set_assets_selected",
                        parentPager.assets.map(Int::toString).toSet(),
                    )
                    .apply()

                // Logged for both selecting and deselecting, and also for a null option, in which
                // case the label sent is null.
                logEvent(
                    AnalyticsEvent.REGISTRATION_OTHER_DETAILS,
                    EventParams.create(
                        Pair("category_id", jobCategory?.id.toString()),
                        Pair("other_details", options?.label),
                    ),
                )
            }
        }
    }
}
