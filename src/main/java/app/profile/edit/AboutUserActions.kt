/*
 * A single function object, built with a sheet and an integer key, turns a callback value into
 * updates on the about-user edit sheet. invoke casts the incoming value by key and sends it to
 * onStringResult, onViewClick or onNetworkResult, or handles locality lists, upload results and
 * update counts itself. Several handlers install new instances with other keys, so control moves
 * through keys 3 → 2 for cities, 5 → 4 for localities, and a save click → 13 for the update
 * result. State is shared through fields on the sheet (localityPairs, cities, isNameValid, user)
 * and through AppPreferences. The key 13 handler reads the old preferences before it overwrites
 * them.
 */
package app.profile.edit

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics2.syncUserAttributes
import app.bottomsheets.KeyboardUtils
import app.bottomsheets.ModifiedMobileBottomSheet
import app.callbacks2.FunctionObserver
import app.dialog.showProgressDialog
import app.errors.combineWithSeparator
import app.errors.handleError
import views.setSafeOnClickListener
import app.models.AnalyticsEvent
import app.models.ResumeItemType
import app.models.UploadType
import app.requestbody.EditBasicBody
import app.requestbody.EditUserBody
import app.screening.CitySelectionListener
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util.logFragmentEvent
import app.util2.hideView
import app.util2.loadDefaultImage
import app.util2.logAndShowToast
import app.util2.logWithTag
import app.util2.showResourceToast
import app.util2.showTextToast
import app.util2.showView
import app.config.AppPreferences
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.data.entities.LocationCity
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.FileResponse
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import java.util.regex.Pattern
import location.picker.CityBottomSheet

/** Binding/network-result/string-error handlers for [com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet]. */
internal class AboutUserActions(
    @JvmField val sheet: com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet,
    @JvmField val key: Int,
) : (Any?) -> Unit {

    /**
     * The key fixes the expected type of p1, and a value of the wrong type fails the cast. Keys
     * missing from the list fall to the last branch and are handled as upload results.
     */
    override fun invoke(p1: Any?) {
        when (key) {
            0, 6, 12 -> onStringResult(p1 as String?)
            1, 2, 4, 7, 8, 10, 14 -> onViewClick(p1 as View)
            3, 13 -> onNetworkResult(p1 as NetworkResult<*>)
            5 -> {
                // Key 5 gets the locality list. It is read only while the sheet is still attached
                // to an activity.
                val list = p1 as List<Locality>?
                with(sheet) {
                    if (activity != null && isAdded) {
                        hideProgress()
                        // A null or empty list leaves the earlier localityList and pairs in place
                        // and installs no locality click listener.
                        if (list != null && list.isNotEmpty()) {
                            localityList = list as ArrayList<Locality>
                            // The pairs are cleared before the refill so they match the latest
                            // list. A locality with a null name throws at the !! below.
                            localityPairs.clear()
                            list.forEach { locality ->
                                localityPairs.add(
                                    Pair(locality.id, locality.name!!.trim()),
                                )
                            }
                            // populateLocalities runs at once when isLocalityPending is set, and
                            // only after localityPairs is filled.
                            if (isLocalityPending) populateLocalities()
                            // The locality field becomes clickable only once a non-empty list has
                            // arrived. Key 4 calls populateLocalities.
                            binding.localityEditText.setSafeOnClickListener(AboutUserActions(sheet, 4))
                        }
                    }
                }
            }
            9 -> {
                // Key 9 gets a bare pair of upload type and file response, not one wrapped in a
                // NetworkResult.
                val pair = p1 as Pair<app.models.UploadType?, FileResponse>
                with(sheet) {
                    hideProgress()
                    // Only PROFILE_PHOTO uploads change the UI and preferences. Any other type
                    // only hides progress.
                    if (pair.first === app.models.UploadType.PROFILE_PHOTO) {
                        context?.let {
                            it.logEventWithDefaults(
                                app.models.AnalyticsEvent.PROFILE_USER_PHOTO_CHANGED,
                                app.util.EventParams.bundleOf("source" to "about_user_page", "other_city" to app.config.AppPreferences.isOtherCitySelected),
                            )
                        }
                        // The URL is stored first because loadDefaultImage below reads it back
                        // from AppPreferences.
                        app.config.AppPreferences.photo = pair.second.url
                        // The first replacement of the default photo swaps the add button for the
                        // edit icon. It then clears the flag so the swap happens once.
                        if (app.config.AppPreferences.isDefaultUserPhoto) {
                            binding.addProfilePhoto.hideView()
                            binding.editPhotoIV.showView()
                            app.config.AppPreferences.isDefaultUserPhoto = false
                        }
                        binding.userPhoto.loadDefaultImage(app.config.AppPreferences.photo)
                        // Sets AUTO_UPLOAD on the previous back stack entry's savedStateHandle so
                        // that screen can read it.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set("AUTO_UPLOAD", true)
                    }
                }
            }
            11 -> {
                // Key 11 gets an Int that is only logged. The shared view model then gets the
                // header section, then the update flag, and only then does the sheet navigate up.
                Log.d("AboutUserBottomSheet", "updateUserResult " + (p1 as Int?))
                sheet.sharedViewModel.postSections(
                    Pair(arrayListOf(app.models.ResumeItemType.TYPE_HEADER), sheet.user),
                )
                sheet.sharedViewModel.postUserUpdate(Pair(true, sheet.user))
                sheet.findNavController().navigateUp()
            }
            else -> onNetworkResult(p1 as NetworkResult<*>)
        }
    }

    /**
     * The view argument is unused. The key alone picks the action.
     */
    private fun onViewClick(view: View) {
        with(sheet) {
            when (key) {
                1 -> populateLocalities()
                2 -> {
                    // Opens the city picker in edit mode with the loaded cities and the other-city
                    // option hidden. The choice comes back through CitySelectionListener(sheet,
                    // 1).
                    val citySheet = CityBottomSheet()
                    citySheet.isEditMode = true
                    citySheet.cities = cities
                    citySheet.showOtherCity = false
                    citySheet.listener = CitySelectionListener(sheet, 1)
                    citySheet.show(childFragmentManager, "CityBottomSheet")
                }
                4 -> populateLocalities()
                7 -> pickPhoto()
                8 -> pickPhoto()
                10 -> {
                    // Hides the keyboard before leaving so it does not stay open over the previous
                    // screen.
                    KeyboardUtils.hideKeyboard(requireContext(), binding.saveChip)
                    findNavController().navigateUp()
                }
                else -> if (utils.isOnline) {
                    val name = binding.nameEditText.text?.trim()
                    when {
                        name == null || name.isEmpty() -> context?.let {
                            it.showTextToast(context?.getString(R.string.name_can_not_be_empty))
                        }
                        // The phone must be exactly 10 digits with the first from 6 to 9. For
                        // example, 9876543210 passes, while 5876543210 and 987654321 fail.
                        !Pattern.compile("^[6-9]\\d{9}\$").matcher(binding.phoneEditText.text.toString()).matches() -> {
                            binding.phoneInputLayout.isErrorEnabled = true
                            binding.phoneInputLayout.error = context?.getString(R.string.please_enter_correct10_digit_mobile_number)
                        }
                        // A number that differs from the stored phone opens the verification sheet
                        // with the entered number as Extra_Data. Saving then goes on only through
                        // onOtpVerified.
                        !app.config.AppPreferences.phone.equals(binding.phoneEditText.text.toString(), ignoreCase = true) -> {
                            val modifiedBS = ModifiedMobileBottomSheet()
                            val argus = Bundle()
                            argus.putString("Extra_Data", binding.phoneEditText.text.toString())
                            modifiedBS.arguments = argus
                            modifiedBS.otpCallback = object : OtpCallback {
                                override fun onOtpVerified(phone: String?) {
                                    modifiedBS.dismiss()
                                    postSection()
                                }

                                // Cancelling does nothing, so the sheet stays open with the edited
                                // values.
                                override fun onOtpCancelled(phone: String?) {}
                            }
                            modifiedBS.show(childFragmentManager, "ModifiedMobileBS")
                        }
                        else -> {
                            showProgressDialog()
                            val body = EditBasicBody()
                            // Trims the name and collapses inner runs of whitespace, so "  Ana
                            // Maria " becomes "Ana Maria".
                            body.setName(binding.nameEditText.text.toString().trim().replace("\\s+".toRegex(), " "))
                            // Empty city and locality ids are sent as null rather than as empty
                            // strings.
                            body.setCityId(cityId?.takeIf { it.isNotEmpty() })
                            body.setLocalityId(localityId?.takeIf { it.isNotEmpty() })
                            // A body equal to a freshly built EditBasicBody sends no request.
                            // Progress is hidden and the sheet closes.
                            if (EditBasicBody().equals(body)) {
                                sheet.hideProgress()
                                findNavController().navigateUp()
                            } else {
                                // The update result is observed for the view's lifetime and
                                // handled by key 13 in onNetworkResult.
                                viewModel.updateUser(EditUserBody(body)).observe(
                                    viewLifecycleOwner,
                                    FunctionObserver(5, AboutUserActions(sheet, 13)),
                                )
                            }
                        }
                    }
                } else {
                    context?.let {
                        it.showResourceToast(R.string.check_your_internet)
                    }
                }
            }
        }
    }

    /**
     * Key 0 validates the name, key 6 reports a message, and any other key reports a message that
     * must not be null.
     */
    private fun onStringResult(result: String?) {
        when (key) {
            0 -> with(sheet) {
                // Validity and the error are reset first, so updateSaveState sees an invalid name
                // before the new check.
                isNameValid = false
                updateSaveState()
                binding.nameInputLayout.error = null
                binding.nameInputLayout.isErrorEnabled = false
                // A name is valid when its trimmed length is above 1, so "A" fails and "Al"
                // passes.
                if (result != null && result.trim().length > 1) {
                    "doOnSuccess_tmp_userName".logWithTag("doOnSuccess_userName")
                    isNameValid = true
                    updateSaveState()
                } else {
                    isNameValid = false
                    // The error UI is touched only while the fragment is added. The flag is set
                    // either way.
                    if (isAdded) {
                        updateSaveState()
                        binding.nameInputLayout.isErrorEnabled = true
                        binding.nameInputLayout.error = context?.getString(R.string.please_enter_your_full_name)
                    }
                }
            }
            6 -> with(sheet) {
                if (activity != null && isAdded) {
                    hideProgress()
                }
                context?.let {
                    it.logAndShowToast(result)
                }
            }
            else -> {
                // The !! means a null message throws here, before progress is hidden.
                sheet.context?.logAndShowToast(result!!)
                sheet.hideProgress()
            }
        }
    }

    private fun onNetworkResult(result: NetworkResult<*>) {
        when (key) {
            3 -> with(sheet) {
                // Key 3 handles the city list request. Loading states are ignored.
                if (result is NetworkLoading<*>) {
                    // No operation handled explicitly
                } else if (result is NetworkSuccess<*>) {
                    if (activity != null && isAdded) {
                        // The fields are enabled on success even when the list is empty. The city
                        // click listener, however, is installed only for a non-empty list.
                        binding.cityEditText.isEnabled = true
                        binding.localityEditText.isEnabled = true
                        // Clears isLocalityPending so a locality list arriving later does not open
                        // the picker by itself.
                        isLocalityPending = false
                        val data = result.data as Collection<*>?
                        if (data != null && !data.isEmpty()) {
                            cities = result.data as ArrayList<LocationCity>
                            binding.localityEditText.setText(app.config.AppPreferences.currentLocality)
                            val cityName = app.config.AppPreferences.currentCity
                            // Falls back to otherCityName when the stored city name is null or
                            // empty.
                            binding.cityEditText.setText(
                                if (cityName == null || cityName.isEmpty()) app.config.AppPreferences.otherCityName else app.config.AppPreferences.currentCity,
                            )
                            binding.cityEditText.setSafeOnClickListener(AboutUserActions(sheet, 2))
                        }
                    }
                } else if (result is NetworkError) {
                    if (activity != null && isAdded) {
                        // On error, progress is hidden and both fields are enabled again so the
                        // user can retry.
                        hideProgress()
                        binding.cityEditText.isEnabled = true
                        binding.localityEditText.isEnabled = true
                        context?.let { result.handleError(it) }
                    }
                }
            }
            // Key 13 handles the profile update result.
            13 -> with(sheet) {
                if (result is NetworkError) {
                    sheet.hideProgress()
                    context?.let { result.handleError(it) }
                } else if (result is NetworkSuccess<*>) {
                    context?.let {
                        it.logEventWithDefaults(
                            app.models.AnalyticsEvent.PROFILE_ABOUT_EDITED,
                            app.util.EventParams.bundleOf("other_city" to app.config.AppPreferences.isOtherCitySelected),
                        )
                    }
                    context?.let {
                        // User attributes are synced before progress is hidden, using the same
                        // response data.
                        it.syncUserAttributes(result.data as User?)
                    }
                    sheet.hideProgress()
                    // The response is cast to a non-null User and kept on the sheet for later
                    // posts.
                    user = result.data as User
                    // Compares the old preference values with the new user before lines below
                    // overwrite them. If either the city id or the locality id changed, the
                    // location-edit event is logged as cityId#localityId from old to new.
                    if (app.config.AppPreferences.localityId != user?.locality?.localityId || app.config.AppPreferences.currentCityId != user?.locality?.cityId) {
                        logFragmentEvent(
                            app.models.AnalyticsEvent.USER_LOCATION_EDIT,
                            app.util.EventParams.bundleOf(
                                "from" to combineWithSeparator(app.config.AppPreferences.currentCityId, "#", app.config.AppPreferences.localityId),
                                "to" to combineWithSeparator(user?.locality?.cityId, "#", user?.locality?.localityId),
                                "other_city" to app.config.AppPreferences.isOtherCitySelected,
                                "source" to "profile",
                            ),
                        )
                        // Both fragment results go to the activity's fragment manager so listeners
                        // outside this sheet can reload.
                        requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", app.util.EventParams.emptyBundle())
                        requireActivity().supportFragmentManager.setFragmentResult("refresh_srp", app.util.EventParams.emptyBundle())
                    }
                    // The other-city flag is written only now, after the event above has logged
                    // its old value.
                    app.config.AppPreferences.isOtherCitySelected = user?.locality?.isOtherCity == true
                    app.config.AppPreferences.name = user?.name
                    app.config.AppPreferences.phone = user?.phone
                    // A missing isFresher is stored as false.
                    app.config.AppPreferences.isFresher = user?.isFresher ?: false
                    app.config.AppPreferences.currentCity = user?.locality?.cityName
                    app.config.AppPreferences.currentLocality = user?.locality?.localityName
                    app.config.AppPreferences.currentCityId = user?.locality?.cityId
                    app.config.AppPreferences.localityId = user?.locality?.localityId
                    app.config.AppPreferences.completeAddress = user?.completeAddress
                    // Saves the user through the view model after all preferences have been
                    // updated.
                    viewModel.saveUser(user)
                }
            }
            else -> with(sheet) {
                // The remaining keys receive upload results wrapped in a NetworkResult. Errors are
                // passed on with error code 54.
                if (result is NetworkError) {
                    hideProgress()
                    context?.let { result.handleError(it, errorCode = 54) }
                } else if (result is NetworkSuccess<*>) {
                    hideProgress()
                    // A null pair or a non-photo upload only hides progress. The photo branch
                    // below does what key 9 does for a bare pair.
                    val pair = result.data as Pair<UploadType?, FileResponse>?
                    if (pair?.first === UploadType.PROFILE_PHOTO) {
                        context?.let {
                            it.logEventWithDefaults(
                                app.models.AnalyticsEvent.PROFILE_USER_PHOTO_CHANGED,
                                app.util.EventParams.bundleOf("source" to "about_user_page", "other_city" to app.config.AppPreferences.isOtherCitySelected),
                            )
                        }
                        // This !! cannot fail here, because a null pair would not have matched
                        // PROFILE_PHOTO.
                        app.config.AppPreferences.photo = pair!!.second.url
                        if (app.config.AppPreferences.isDefaultUserPhoto) {
                            binding.addProfilePhoto.hideView()
                            binding.editPhotoIV.showView()
                            app.config.AppPreferences.isDefaultUserPhoto = false
                        }
                        binding.userPhoto.loadDefaultImage(app.config.AppPreferences.photo)
                        findNavController().previousBackStackEntry?.savedStateHandle?.set("AUTO_UPLOAD", true)
                    }
                }
            }
        }
    }
}
