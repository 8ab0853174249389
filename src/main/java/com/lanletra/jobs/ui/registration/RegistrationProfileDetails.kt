/*
 * A registration form step collects a name, gender, experience and salary, qualification, city and
 * locality, saves them to AppPreferences, and sends a user update. View listeners, picker
 * callbacks and saved preferences set a group of Boolean flags. updateNextButtonState reads those
 * flags and enables the submit button only when the required ones are all true. The binding is
 * built by hand in onCreateView and must exist before onViewCreated or any handler touches it.
 * Picking a city asks locationViewModel for its localities, which then feed the locality picker; a
 * successful update navigates to the job-role step.
 */
package com.lanletra.jobs.ui.registration

import app.models.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.bindings.FragmentRegistrationProfileDetailsBinding as FormBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.data.entities.LocationCity
import com.lanletra.jobs.data.entities.Qualification
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel
import com.lanletra.jobs.ui.viewModel.LocationViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import com.lanletra.jobs.utils.custom.TextViewShape
import app.dialog.TimedDialogFragment
import app.util2.addInputFilter
import app.util2.hideView
import extensions.showMessageToast
import app.util2.showView
import flows.collectLifecycleFlow
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import keyboard.hideKeyboard
import keyboard.showKeyboard
import picker.ConfigChangeHandler
import location.picker.LocalityBottomSheet as LocalityCityBottomSheet
import app.config.AppPreferences
import app.config.Callback
import app.requestbody.EditBasicBody
import app.requestbody.EditUserBody
import app.util2.getErrorMessage
import location.picker.CityBottomSheet
import prefs.ProfileHelper
import app.util.logFragmentEvent
import tracking.logFragmentScreenView
import androidx.viewbinding.ViewBindings as ViewFinder
import viewutils.parseIntSafe
import viewutils.setChipGroupListener
import viewutils.setOnSafeClickListener

class RegistrationProfileDetails : ConfigChangeHandler() {

    var pendingFlag: Boolean = false
    /**
     * Completion flags read by updateNextButtonState; each is flipped by a listener or picker
     * callback, and some are seeded from saved preferences in onViewCreated.
     */
    var salaryEntered = false
    var experienceSelected = false
    var nameEntered = false
    var cityEntered = false
    var localityEntered = false
    var qualificationSelected = false
    var genderSelected = false
    /**
     * Set by setCity to true when the city was not chosen through the "gps" path.
     */
    var showLocationHint = false
    /**
     * Seeded from preferences in onCreate and changed by the experience chips; when true, salary
     * no longer counts toward enabling the button and submitDetails stores a salary of 0.
     */
    var isFresher = false
    /**
     * Only read to build the locality toast shown when fromGps is true.
     */
    var selectedCity: LocationCity? = null
    var selectedLocality: Locality? = null
    /**
     * Assigned in onCreate so they exist before onViewCreated observes them; their emissions only
     * hide the loader or recheck the button.
     */
    var metadataLiveData: MutableLiveData<*>? = null
    var genderLiveData: MutableLiveData<*>? = null
    var profileHelper: ProfileHelper? = null
    private val locationViewModel: LocationViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val metadataViewModel: MetadataViewModel by viewModels()
    private val debounceViewModel: DebounceUtilityViewModel by viewModels()
    /**
     * Read from preferences when the fragment object is constructed, then replaced or cleared by
     * setCity and onLocalitySelected.
     */
    var selectedCityId: String? = AppPreferences.getCurrentCityId()
    var selectedLocalityId: String? = AppPreferences.getLocalityId()
    /**
     * Mirrors the "gps" value in this back stack entry's saved state; when true, setCity keeps
     * focus and keyboard as they are and onLocalitySelected shows a confirmation toast.
     */
    var fromGps = false
    /**
     * Replaced by each non-null city list that arrives; openCityPicker hands it to the sheet and
     * matches the pick back against it by name.
     */
    var cityList: ArrayList<LocationCity> = arrayListOf()
    var pendingLocality: Locality? = null
    val suggestionList: ArrayList<String> = arrayListOf()
    /**
     * Replaced when localities arrive after setCity; openLocalityPicker passes whatever list is
     * held at that moment, which may still be empty.
     */
    var localityList: ArrayList<Locality> = ArrayList()

    /**
     * Assigned only when every view lookup in onCreateView succeeds, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding

    companion object {
        /**
         * Used as the screen name when logging the screen view.
         */
        val TAG: String = RegistrationProfileDetails::class.java.simpleName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both loads start here rather than in onViewCreated, so the LiveData already exist when
        // the view observes them.
        metadataLiveData = metadataViewModel.loadJsCities(Metadata(null, null, "js_cities"), false)
        genderLiveData = metadataViewModel.loadAll()

        // The dialog shown here is dismissed by hideLoader, which runs when metadata or localities
        // arrive or the update request returns.
        TimedDialogFragment.buildAndShowDialog(this)

        // The preference pair holds the key first and the default second, as getBoolean expects.
        experienceSelected =
            AppPreferences.getPreferences().getBoolean(
                AppPreferences.experienceSelected.first,
                AppPreferences.experienceSelected.second
            )

        isFresher = AppPreferences.isFresher()

        logFragmentEvent(AnalyticsEvent.REGISTRATION_PROFILE_COMPLETION_SHOWN)
        logFragmentScreenView(TAG, this.javaClass.simpleName)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent and is not attached, so layout params from a
        // container are not applied here.
        val view = inflater.inflate(R.layout.fragment_registration_profile_details, null, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.buttonStartCategorySelection
        // Each lookup sets missingId before searching, so a null result leaves run with missingId
        // naming the failed view; for example, a missing cityEditText ends the block with
        // missingId equal to R.id.cityEditText, and the exception reports that name.
        run {
            val buttonStartCategorySelection =
                ViewFinder.findChildViewById(view, missingId) as TextViewShape? ?: return@run
            missingId = R.id.cityEditText
            val cityEditText =
                ViewFinder.findChildViewById(view, missingId) as JHAutoCompleteTextView? ?: return@run
            missingId = R.id.cityEditTextLayout
            val cityEditTextLayout =
                ViewFinder.findChildViewById(view, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.currentLocalityTV
            val currentLocalityTV =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.expChipGroup
            val expChipGroup =
                ViewFinder.findChildViewById(view, missingId) as ChipGroup? ?: return@run
            missingId = R.id.footer
            // The footer must exist, but it is not passed into the binding.
            ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.fullNameEditText
            val fullNameEditText =
                ViewFinder.findChildViewById(view, missingId) as JHTextInputEditText? ?: return@run
            missingId = R.id.genderChipGroup
            val genderChipGroup =
                ViewFinder.findChildViewById(view, missingId) as ChipGroup? ?: return@run
            missingId = R.id.genderHeading
            val genderHeading =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.localityEditText
            val localityEditText =
                ViewFinder.findChildViewById(view, missingId) as JHAutoCompleteTextView? ?: return@run
            missingId = R.id.localityEditTextLayout
            val localityEditTextLayout =
                ViewFinder.findChildViewById(view, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.nameTextInputLayout
            val nameTextInputLayout =
                ViewFinder.findChildViewById(view, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.nestedScrollView
            val nestedScrollView =
                ViewFinder.findChildViewById(view, missingId) as ScrollView? ?: return@run
            missingId = R.id.qualificationChipGroup
            val qualificationChipGroup =
                ViewFinder.findChildViewById(view, missingId) as ChipGroup? ?: return@run
            missingId = R.id.qualificationHeading
            val qualificationHeading =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.salaryErrorTV
            val salaryErrorTV =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.salaryHeading
            val salaryHeading =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.salaryLayout
            val salaryLayout =
                ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.salaryValue
            val salaryValue =
                ViewFinder.findChildViewById(view, missingId) as EditText? ?: return@run
            missingId = R.id.tickBox
            val tickBox =
                ViewFinder.findChildViewById(view, missingId) as CheckBox? ?: return@run
            missingId = R.id.tvFullName
            val tvFullName =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.tvLabelExperience
            val tvLabelExperience =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.tvPerMonth
            val tvPerMonth =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.tvTitle
            val tvTitle =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.whatsAppBanner
            val whatsAppBanner =
                ViewFinder.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.whatsappText
            val whatsappText =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.whereStayingHeading
            val whereStayingHeading =
                ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run

            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = FormBinding(
                root, buttonStartCategorySelection, cityEditText, cityEditTextLayout,
                currentLocalityTV, expChipGroup, fullNameEditText, genderChipGroup,
                genderHeading, localityEditText, localityEditTextLayout, nameTextInputLayout,
                nestedScrollView, qualificationChipGroup, qualificationHeading, salaryErrorTV,
                salaryHeading, salaryLayout, salaryValue, tickBox, tvFullName,
                tvLabelExperience, tvPerMonth, tvTitle, whatsAppBanner, whatsappText,
                whereStayingHeading
            )
            // Returning here leaves onCreateView, so the throw below runs only when a lookup
            // returned early.
            return root
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // hideLoader runs only while the fragment is still attached to an activity.
        if (activity != null && isAdded) hideLoader()
        locationViewModel.clearState()
        userViewModel.reset()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Flags may have changed while the fragment was paused, so the button is rechecked on each
        // resume.
        updateNextButtonState()
        (activity as RegistrationActivity).updateProgress()
        // Stores this step's checkpoint key each time the step resumes.
        AppPreferences.setCheckpointKey("USER_INFORMATION")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The updates line has text only for these two language codes; every other language gets
        // an empty label.
        if (AppPreferences.getAppLanguage() == "xr" || AppPreferences.getAppLanguage() == "en")
            binding.whatsappText.text = getString(R.string.send_me_important_updates_on)
        else
            binding.whatsappText.text = ""

        // The name field is given a letters-and-spaces pattern through addInputFilter.
        binding.fullNameEditText.addInputFilter(Regex("^[A-Za-z ]*"))

        // Salary is shown only for a saved non-fresher who has already chosen an experience;
        // showing it also moves focus to the salary field and opens the keyboard.
        if (!AppPreferences.isFresher() && AppPreferences.getPreferences().getBoolean(
                AppPreferences.experienceSelected.first,
                AppPreferences.experienceSelected.second
            )
        ) {
            setSalaryVisible(true)
        } else {
            setSalaryVisible(false)
        }

        // A fixed two-item list feeds the gender chips. The childCount guard skips the build
        // whenever chips already exist, so a repeated emission adds no duplicates.
        val genders = MutableLiveData<List<String>>()
        genders.value = listOf("Male", "Female")
        genders.observe(viewLifecycleOwner) { genderList ->
            if (binding.genderChipGroup.childCount > 0) return@observe
            for (gender in genderList) {
                val chip = LayoutInflater.from(context)
                    .inflate(R.layout.chip_yellow_selection, binding.genderChipGroup, false) as Chip
                chip.isCheckable = true
                chip.text = gender
                binding.genderChipGroup.addView(chip)
            }
        }

        binding.genderChipGroup.setOnCheckedStateChangeListener { _, _ ->
            genderSelected = binding.genderChipGroup.checkedChipId != View.NO_ID
            updateNextButtonState()
        }

        // The values loaded in onCreate are not used here; their arrival only triggers a recheck
        // of the button.
        genderLiveData?.observe(viewLifecycleOwner) {
            updateNextButtonState()
        }

        binding.qualificationChipGroup.setOnCheckedStateChangeListener { _, _ ->
            qualificationSelected = binding.qualificationChipGroup.checkedChipId != View.NO_ID
            // Clearing focus makes the name or salary field lose focus, so its focus listener also
            // rechecks the button.
            view.clearFocus()
            updateNextButtonState()
        }

        binding.localityEditText.setOnSafeClickListener {
            openLocalityPicker()
        }

        metadataLiveData?.observe(viewLifecycleOwner) {
            hideLoader()
            updateNextButtonState()
        }

        // The qualifications that the server offers, one chip each; a chip's id is the
        // qualification's id.
        metadataViewModel.loadQualifications().observe(viewLifecycleOwner) { qualifications ->
            if (qualifications !is List<*> || binding.qualificationChipGroup.childCount > 0) return@observe
            for (qualification in qualifications.filterIsInstance<Qualification>()) {
                val chip = LayoutInflater.from(context)
                    .inflate(R.layout.chip_yellow_selection, binding.qualificationChipGroup, false) as Chip
                chip.isCheckable = true
                // The chip id carries the qualification id through to submitDetails, so id 3 makes
                // checkedChipId 3 and saves 3; a null id gets a generated view id instead.
                chip.id = qualification.id ?: View.generateViewId()
                chip.text = qualification.name
                binding.qualificationChipGroup.addView(chip)
            }
        }

        binding.cityEditText.setOnSafeClickListener {
            openCityPicker()
        }

        locationViewModel.getCities().observe(viewLifecycleOwner) {
            it?.let { cities ->
                this.cityList = ArrayList(cities)
            }
        }
        locationViewModel.getLocalities().observe(viewLifecycleOwner) {
            it?.let { localities ->
                hideLoader()
                this.localityList = ArrayList(localities)
            }
        }


        // A saved name is trimmed and its first letter title-cased, so " ab cd " is shown as "Ab
        // cd".
        if (!AppPreferences.getName()?.trim().isNullOrEmpty()) {
            binding.fullNameEditText.setText(
                AppPreferences.getName()?.trim()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
            nameEntered = true
        }
        binding.fullNameEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) updateNextButtonState()
            }

        // Puts the cursor after the prefilled name.
        binding.fullNameEditText.setSelection(binding.fullNameEditText.text.toString().length)

        // The button opens the locality picker while no locality is chosen. Otherwise it
        // rechecks the button state and, when that leaves it enabled, sends the details.
        binding.buttonStartCategorySelection.setOnSafeClickListener {
            // With no locality, the second line does nothing. With one, the recheck runs first, so
            // isEnabled reflects the current flags before submitting.
            if (!localityEntered) openLocalityPicker() else updateNextButtonState()
            if (localityEntered && binding.buttonStartCategorySelection.isEnabled) submitDetails()
        }

        // The box starts from the saved choice, and each click stores the new checked state.
        binding.tickBox.isChecked = AppPreferences.isWhatsappEnabled()
        binding.tickBox.setOnSafeClickListener {
            AppPreferences.setWhatsappEnabled(binding.tickBox.isChecked)
        }

        binding.salaryValue.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) updateNextButtonState()
            }

        // A saved salary above 0 is shown with Locale.US grouping, so 25000 appears as 25,000 and
        // 1234567 as 1,234,567.
        if (AppPreferences.getSalary() > 0) {
            val salary = AppPreferences.getSalary().toString().parseIntSafe()
            val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
            format.applyPattern("##,###")
            binding.salaryValue.setText(format.format(salary))
            binding.salaryValue.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_rupee_highlight,
                    null
                ), null, null, null
            )
            salaryEntered = true
        }

        // Saved city and locality names are restored and counted as entered, so a returning user
        // need not pick them again.
        if (!AppPreferences.getCurrentCity().isNullOrEmpty()) {
            binding.cityEditText.setText(AppPreferences.getCurrentCity())
            cityEntered = true
        }
        if (!AppPreferences.getCurrentLocality().isNullOrEmpty()) {
            binding.localityEditText.setText(AppPreferences.getCurrentLocality())
            localityEntered = true
        }

        // Seeds the debounce with the salary text already present before any typing.
        debounceViewModel.onTextChanged(binding.salaryValue.text.toString())

        binding.fullNameEditText.doAfterTextChanged {
            // Blank or whitespace-only text counts as no name.
            nameEntered = !it.isNullOrBlank()
            updateNextButtonState()
        }

        // Each debounced emission triggers another button check.
        collectLifecycleFlow(debounceViewModel.getNameFlow()) {
            updateNextButtonState()
        }

        // Two listeners watch the salary field: this one feeds the debounce, and the next sets
        // salaryEntered on every change.
        binding.salaryValue.doAfterTextChanged {
            debounceViewModel.onTextChanged(it.toString())
        }

        binding.salaryValue.doAfterTextChanged {
            // Any non-blank text counts as a salary, including formatted text such as 25,000.
            salaryEntered = !it.isNullOrBlank()
            updateNextButtonState()
        }

        collectLifecycleFlow(debounceViewModel.getSalaryFlow()) {
            updateNextButtonState()
        }

        binding.fullNameEditText.requestFocus()

        // The first label becomes the experienced chip and the second the fresher chip; any
        // further labels keep their inflated ids. When an experience choice was saved,
        // chip.isChecked restores it from the saved fresher value.
        val expChips = resources.getStringArray(R.array.registration_experience)
        // The group is cleared first, so building again for a new view does not stack a second set
        // of chips.
        binding.expChipGroup.removeAllViews()
        var loop = 0
        for (label in expChips) {
            val chip = LayoutInflater.from(context)
                .inflate(R.layout.chip_yellow_selection, binding.expChipGroup, false) as Chip
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = false
            if (loop == 0) {
                chip.id = R.id.experiencedChip
                if (experienceSelected) {
                    chip.isChecked = !AppPreferences.isFresher()
                    binding.expChipGroup.check(R.id.experiencedChip)
                    updateNextButtonState()
                }
            } else if (loop == 1) {
                chip.id = R.id.fresherChip
                if (experienceSelected) {
                    chip.isChecked = AppPreferences.isFresher()
                    binding.expChipGroup.check(R.id.fresherChip)
                    updateNextButtonState()
                }
            }
            chip.text = label.trim()
            binding.expChipGroup.addView(chip)
            loop += 1
        }
        binding.expChipGroup.setChipGroupListener(null)

        binding.expChipGroup.setOnCheckedStateChangeListener { _, _ ->
            experienceSelected = binding.expChipGroup.checkedChipId != View.NO_ID
            // A fresher gives no salary; an experienced user is asked for it.
            isFresher = binding.expChipGroup.checkedChipId == R.id.fresherChip
            // Both values are persisted, so the next onCreate and onViewCreated restore the same
            // choice and salary visibility.
            AppPreferences.setFresher(isFresher)
            AppPreferences.setUserExperienceSelected(experienceSelected)
            // Picking the fresher chip hides the salary and drops it from the button rule; picking
            // the experienced chip shows the salary and requires it.
            setSalaryVisible(experienceSelected && !isFresher)
            updateNextButtonState()
            view.clearFocus()
        }

        val navController = findNavController()
        // Follows the Boolean stored under "gps" in this entry's saved state.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("gps")
            ?.observe(viewLifecycleOwner) {
                fromGps = it
            }

        // A true value under "keyboard" in this entry's saved state hides the keyboard.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("keyboard")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    requireActivity().hideKeyboard()
                }
            }

        // On a back press the callback disables itself and dispatches back again, so that press
        // reaches the next handler or the default behaviour.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })

        // Posted so that one more check runs after the current pass of view setup has finished.
        view.post {
            if (isAdded) {
                updateNextButtonState()
            }
        }

    }

    /**
     * A fresher with every flag set except salary gets an enabled button; a non-fresher in that
     * same state gets a disabled one.
     */
    fun updateNextButtonState() {

        if (isFresher)
            // Enabled only when every flag is true. Salary counts only for non-freshers; ticking
            // an experience chip sets isFresher.
            binding.buttonStartCategorySelection.isEnabled = !(!nameEntered || !genderSelected || !cityEntered || !localityEntered || !qualificationSelected || !experienceSelected)
        else
            binding.buttonStartCategorySelection.isEnabled = !(!nameEntered || !genderSelected || !cityEntered || !localityEntered || !qualificationSelected || !experienceSelected || !salaryEntered)

    }

    /**
     * Hiding the salary keeps its text and leaves salaryEntered unchanged; showing it focuses the
     * field, moves the cursor to the end and opens the keyboard.
     */
    fun setSalaryVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.salaryLayout.showView()
            binding.salaryValue.requestFocus()
            binding.salaryValue.setSelection(binding.salaryValue.text?.length ?: 0)
            context.showKeyboard(binding.salaryValue)
        }
        else {
            binding.salaryLayout.hideView()
        }
    }

    /**
     * The "OTHER_CITY" id hides the locality inputs, clears the saved city and locality but keeps
     * the typed name, and counts the locality as entered. Any other city, including null, is
     * saved, clears the locality and loads that city's localities.
     */
    fun setCity(city: LocationCity?) {
        cityEntered = true
        val isOtherCity: Boolean
        if (city?.id == "OTHER_CITY") {
            binding.localityEditTextLayout.hideView()
            binding.currentLocalityTV.hideView()
            AppPreferences.setOtherCityName(city.name)
            AppPreferences.setCurrentCityId("")
            AppPreferences.setCurrentCity("")
            AppPreferences.setLocalityId("")
            AppPreferences.setCurrentLocality("")
            selectedCity = null
            selectedCityId = null
            selectedLocality = null
            selectedLocalityId = null
            isOtherCity = true
        }
        else {
            binding.localityEditTextLayout.showView()
            binding.currentLocalityTV.showView()
            // The loader stays up until the requested localities arrive.
            TimedDialogFragment.buildAndShowDialog(this)
            AppPreferences.setCurrentCityId(city?.id)
            AppPreferences.setCurrentCity(city?.name?.trim())
            selectedCity = city
            selectedCityId = city?.id
            binding.localityEditText.setText("")
            // A new city invalidates any earlier locality, so both the field and the flag are
            // cleared.
            localityEntered = false
            locationViewModel.setUserLocation(
                selectedCityId, AppPreferences.getUserLatitude(), AppPreferences.getUserLongitude()
            )
            // Without the "gps" path, focus moves to the heading and the keyboard is hidden.
            if (!fromGps) {
                binding.whereStayingHeading.requestFocus()
                requireActivity().hideKeyboard()
            }
            showLocationHint = !fromGps
            updateNextButtonState()
            // The city's coordinates are saved, falling back to 0 when a value is missing.
            AppPreferences.setLatitude((city?.latitude?.toFloat()) ?: 0.0f)
            AppPreferences.setLongitude((city?.longitude?.toFloat()) ?: 0.0f)

            isOtherCity = false
        }
        // Overrides the earlier assignment: true only for the other-city case, which has no
        // locality to pick.
        localityEntered = isOtherCity
        logFragmentEvent(
            AnalyticsEvent.REGISTRATION_CITY_SELECTED,
            bundleOf(
                "city_name" to city?.name,
                "city_id" to city?.id,
                "gps" to fromGps
            )
        )

        binding.cityEditText.setText(city?.name?.trim())
        // The city field is set again to open the city picker.
        setupCityTextWatcher()
        updateNextButtonState()
    }

    /** Opens the city picker on the cities that the server holds; the city picked is applied. */
    fun openCityPicker() {
        val sheet = CityBottomSheet()
        sheet.cities = cityList
        sheet.isSelectionMode = true
        sheet.callback = Callback {
            // The pick is matched against cityList by name, so a name that is not in the list
            // reaches setCity as null.
            sheet.pendingSelection?.let { picked -> setCity(cityList.firstOrNull { it.name == picked.name }) }
        }
        sheet.show(childFragmentManager, "CityBottomSheet")
    }

    /**
     * Sends the details to the server: the name, gender, qualification and salary are stored as
     * the profile's preferences (with the city and locality picked), from which the profile's
     * basics are built.
     */
    fun submitDetails() {
        AppPreferences.setName(binding.fullNameEditText.text.toString().trim())
        binding.genderChipGroup.findViewById<Chip>(binding.genderChipGroup.checkedChipId)?.let {
            AppPreferences.setGender(it.text.toString())
        }
        AppPreferences.setMinQualificationId(binding.qualificationChipGroup.checkedChipId)
        // A fresher stores 0 whatever the field holds.
        AppPreferences.setSalary(if (isFresher) 0 else binding.salaryValue.text.toString().parseIntSafe())
        TimedDialogFragment.buildAndShowDialog(this)
        // The loader shown before the request is dismissed on any result, and each click adds its
        // own observer.
        userViewModel.updateUser(EditUserBody(basics = EditBasicBody())).observe(viewLifecycleOwner) { result ->
            hideLoader()
            // An error result shows its message as a toast and leaves the user on this step.
            if (result is NetworkError) showMessageToast(requireContext(), result.error.getErrorMessage())
            // The details are in: the job roles are next.
            if (result is com.lanletra.jobs.data.network.NetworkSuccess) findNavController().navigate(R.id.action_registrationProfileDetailsFragment_to_registrationCategoryAFragment)
        }
    }

    fun setupCityTextWatcher() {
        // Sets the city field to open the city picker when clicked.
        binding.cityEditText.setOnSafeClickListener {
            openCityPicker()
        }
    }

    /**
     * The sheet receives the cached localities and the saved city name, and any pick is routed to
     * onLocalitySelected.
     */
    fun openLocalityPicker() {
        logFragmentEvent(AnalyticsEvent.REGISTRATION_LOCALITY_PICKER_OPEN)
        val bottomSheet = LocalityCityBottomSheet()
        bottomSheet.localities = localityList
        bottomSheet.cityName = AppPreferences.getCurrentCity()
        bottomSheet.onSelected = { locality -> onLocalitySelected(locality) }
        bottomSheet.show(childFragmentManager, "LocalityCityBottomSheet")
    }

    fun onLocalitySelected(locality: Locality?) {

        // The locality id and trimmed name are saved first, so the analytics event below logs the
        // stored values.
        AppPreferences.setLocalityId(locality?.id)
        AppPreferences.setCurrentLocality(locality?.name?.trim())
        binding.localityEditText.setText(locality?.name)
        selectedLocality = locality
        selectedLocalityId = locality?.id
        // The keyboard is hidden only when the locality was not reached through the "gps" path.
        if (!fromGps) requireActivity().hideKeyboard()
        localityEntered = true

        logFragmentEvent(
            AnalyticsEvent.REGISTRATION_LOCALITY_SELECTED,
            bundleOf(
                "locality_id" to AppPreferences.getLocalityId(),
                "locality_name" to AppPreferences.getCurrentLocality(),
                "gps" to fromGps
            )
        )

        // On the "gps" path, the chosen locality and city are confirmed to the user with a toast.
        if (fromGps) {
            showMessageToast(
                requireContext(),
                "We have selected <strong>${selectedLocality?.name}, ${selectedCity?.name}</b> as your locality"
            )
        }

        // The locality's coordinates replace the city's saved ones, falling back to 0 when a value
        // is missing.
        AppPreferences.setLatitude((locality?.latitude?.toFloat()) ?: 0.0f)
        AppPreferences.setLongitude((locality?.longitude?.toFloat()) ?: 0.0f)
        updateNextButtonState()
    }

    // Passes the result on to the hosting registration activity
    fun forwardActivityResult(requestCode: Int, resultCode: Int) {
        // When the host is not a RegistrationActivity, the result is dropped.
        if (requireActivity() is RegistrationActivity) {
            (requireActivity() as RegistrationActivity).handleLocationResult(
                requestCode,
                resultCode
            )
        }
    }

}
