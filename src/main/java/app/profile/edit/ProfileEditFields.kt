package app.profile.edit

import app.config.AppPreferences
import app.config.Callback
import com.lanletra.jobs.data.entities.User
import location.picker.CityBottomSheet

// The stored profile fields under the property names that the profile's editors read and write.

internal var AppPreferences.phone: String?
    get() = getPhone()
    set(value) = setPhone(value.orEmpty())

internal var AppPreferences.name: String?
    get() = getName()
    set(value) = setName(value.orEmpty())

internal var AppPreferences.photo: String?
    get() = getPhoto()
    set(value) = setPhoto(value.orEmpty())

internal var AppPreferences.isDefaultUserPhoto: Boolean
    get() = isDefaultUserPhoto()
    set(value) = setDefaultUserPhoto(value)

internal var AppPreferences.isOtherCitySelected: Boolean
    get() = isOtherCitySelected()
    set(value) = setOtherCitySelected(value)

internal var AppPreferences.isFresher: Boolean
    get() = isFresher()
    set(value) = setFresher(value)

internal var AppPreferences.currentCity: String?
    get() = getCurrentCity()
    set(value) = setCurrentCity(value)

internal var AppPreferences.currentCityId: String?
    get() = getCurrentCityId()
    set(value) = setCurrentCityId(value)

internal var AppPreferences.currentLocality: String?
    get() = getCurrentLocality()
    set(value) = setCurrentLocality(value)

internal var AppPreferences.localityId: String?
    get() = getLocalityId()
    set(value) = setLocalityId(value)

internal val AppPreferences.otherCityName: String?
    get() = getOtherCityName()

internal var AppPreferences.completeAddress: String?
    get() = preferences.getString(getCompleteAddress().first, getCompleteAddress().second)
    set(value) = setCompleteAddress(value.orEmpty())

// The city picker's settings under the names that the about-you editor gives them.

internal var CityBottomSheet.isEditMode: Boolean
    get() = isSelectionMode
    set(value) { isSelectionMode = value }

/** The picker lists the server's cities only; it offers no "other city" row. */
internal var CityBottomSheet.showOtherCity: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}

internal var CityBottomSheet.listener: Callback?
    get() = callback
    set(value) { callback = value }

/** The user's address, under the name that the about-you editor stores it with. */
internal val User.completeAddress: String?
    get() = address

/** The shared preferences themselves, under the name the category editor reads a flag from. */
internal val AppPreferences.sharedPreferences: android.content.SharedPreferences
    get() = preferences()
