package app.profile.edit

import androidx.navigation.NavController
import app.config.AppPreferences
import app.util2.toJsonList
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.JobTitles
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.squareup.moshi.Moshi

// The names under which the new work experience editor's callbacks read these classes.

/** The suggestion lists' item click: JobTitleClickListener (the argument order picks the list). */
typealias SuggestionItemClickListener = JobTitleClickListener

/** A tap on a dropdown field: it takes the focus and opens its list (NewExperienceFieldClick). */
typealias CategoryFieldClickListener = NewExperienceFieldClick

internal val NetworkError.exception: Throwable
    get() = error

internal val JobTitles.categoryId: Int
    get() = category_id

/** Whether the user's city is another than the listed ones (analytics' other_city). */
internal val AppPreferences.otherCity: Boolean
    get() = isOtherCitySelected()

/** The user's job categories as stored. */
internal var AppPreferences.jobCategories: List<JobCategory>
    get() = getJobCategories(Moshi.Builder().build())
    set(value) = setJobCategories(Moshi.Builder().build().toJsonList(JobCategory::class.java, value))

/** The user's job categories (the job roles that the profile gives). */
internal val User.categories: List<JobCategory?>?
    get() = jobRoles

/** Leaves the sheet for the screen below it, under the name the editors' callbacks call it. */
internal fun NavController.t(): Boolean = navigateUp()
