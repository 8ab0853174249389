package com.lanletra.jobs.ui.profile.edit

import app.config.AppPreferences
import com.lanletra.jobs.data.entities.Language

// The stored basic details under the property names that the basic details editor reads and writes.

/** The user's qualification (its id; the editor's chips are in the same order). */
internal var AppPreferences.experience: Int
    get() = getMinQualificationId()
    set(value) = setMinQualificationId(value)

internal var AppPreferences.schoolMedium: String?
    get() = getSchoolMedium()
    set(value) = setSchoolMedium(value)

internal var AppPreferences.subject: String?
    get() = getSubject()
    set(value) = setSubject(value)

internal var AppPreferences.email: String?
    get() = getEmail()
    set(value) = setEmail(value.orEmpty())

internal var AppPreferences.emailVerified: Boolean
    get() = isEmailVerified()
    set(value) = setEmailVerified(value)

internal val AppPreferences.userId: String?
    get() = getUserId()

internal var AppPreferences.age: Int
    get() = getAge()
    set(value) = setAge(value)

internal var AppPreferences.salary: Int
    get() = getSalary()
    set(value) = setSalary(value)

internal val AppPreferences.fullName: String?
    get() = getName()

/** Whether the stored gender is male; setting it stores "male" or "female". */
internal var AppPreferences.male: Boolean
    get() = getGender().equals("male", ignoreCase = true)
    set(value) = setGender(if (value) "male" else "female")

/** What the editor last left for the screen it returns to (its flag, or empty). */
internal var AppPreferences.extra: String?
    get() = preferences.getString("basic_details_extra", "")
    set(value) { preferences.edit().putString("basic_details_extra", value).apply() }

/** The languages the user knows (their ids), as the profile last gave them. */
internal var AppPreferences.languageList: List<Language>?
    get() = preferences.getString("user_language_ids", "").orEmpty().split(',').mapNotNull { it.toIntOrNull() }.map { Language(it, "") }
    set(value) { preferences.edit().putString("user_language_ids", value.orEmpty().joinToString(",") { it.id.toString() }).apply() }
