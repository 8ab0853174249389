package app.profile.edit

import app.config.AppPreferences
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import com.lanletra.jobs.ui.viewModel.UserViewModel
import app.requestbody.EditUserBody
import androidx.lifecycle.LiveData
import com.lanletra.jobs.ui.profile.edit.email as storedEmail
import com.lanletra.jobs.ui.profile.edit.emailVerified as storedEmailVerified
import com.lanletra.jobs.ui.profile.edit.salary as storedSalary
import com.lanletra.jobs.ui.profile.edit.schoolMedium as storedSchoolMedium

// The names under which BasicDetailsCallback reads the basic details sheet and the stored details.

internal val AppPreferences.savedMedium: String?
    get() = storedSchoolMedium

/** Whether the salary may be left empty: a stored flag that this version never sets, so salary stays required. */
internal val AppPreferences.isSalaryOptional: Boolean
    get() = sharedPreferences.getBoolean("is_salary_optional", false)

internal val AppPreferences.currentSalary: Int
    get() = storedSalary

internal var AppPreferences.email: String?
    get() = storedEmail
    set(value) { storedEmail = value }

internal var AppPreferences.emailVerified: Boolean
    get() = storedEmailVerified
    set(value) { storedEmailVerified = value }

internal val BasicDetailsBottomSheet.utils
    get() = networkUtils

internal var BasicDetailsBottomSheet.sectionTitle: String?
    get() = section
    set(value) { section = value }

internal fun BasicDetailsBottomSheet.isSameSelection(a: HashSet<Int>, b: HashSet<Int>): Boolean =
    sameLanguageSets(a, b)

internal fun UserViewModel.editUserDetails(body: EditUserBody): LiveData<NetworkResult<User?>> =
    editUser(body)

internal fun UserViewModel.updateUserProfile(user: User?) = setUser(user)

/** The verified address, which stands in when the user has no email of their own. */
internal val User.fallbackEmail: String?
    get() = verifiedEmail
