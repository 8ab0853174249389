/*
 * Lets the user edit basic profile details in a bottom sheet: age, salary, subject, gender, school
 * medium, qualification level and spoken languages. It can also verify the email through Google
 * sign-in. The form starts from AppPreferences. Each edit to the age, salary or subject field and
 * each chip pick calls hasUnsavedChanges, which enables or disables the update chip. Updating
 * copies the form into AppPreferences, calls UserViewModel.updateBasicDetails, and closes the
 * sheet once getUpdateResponse delivers a non-empty result. Email verification runs
 * startGoogleSignIn, then onActivityResult, then a Firebase credential sign-in, then
 * handleSignedInUser, which calls verifyEmail; request code 9001 links the first two steps.
 */
package com.lanletra.jobs.ui.profile.edit

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.ScrollView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Language
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.NonIconChoiceChip
import app.bindings.BasicDetailsBinding
import app.config.AppPreferences
import app.config.NetworkUtils
import app.dialog.buildAndShowDialog
import app.models.AnalyticsEvent
import app.profile.edit.BaseBottomSheetFragment
import app.profile.edit.BasicDetailsArgs
import app.profile.edit.isOtherCitySelected
import app.profile.edit.signInClient
import app.requestbody.EditBasicBody
import app.requestbody.EmailBody
import app.requestbody.LanguageBody
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util.logFragmentScreenView
import app.util2.click
import app.util2.hideView
import app.util2.showView
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Also serves as the check listener for the gender and medium chip groups; the qualification group
 * gets its own lambda listener instead.
 */
class BasicDetailsBottomSheet : BaseBottomSheetFragment(), ChipGroup.OnCheckedChangeListener {

    lateinit var networkUtils: NetworkUtils
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Filled in onCreate from metadataViewModel.getLanguages(); it is null before then, so
     * onViewCreated observes it through a safe call.
     */
    private var metadataLiveData: MutableLiveData<List<Language>>? = null
    lateinit var sharedViewModel: SharedViewModel
    var user: User? = null
    internal lateinit var auth: FirebaseAuth
    private var _binding: BasicDetailsBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    val binding get() = _binding!!
    private var task: Task? = null
    internal var source: String? = null
    /**
     * When an update succeeds it is written to AppPreferences.extra as its string form, which is
     * "false" unless something changes it.
     */
    var flag: Boolean? = false
    internal var scrollTo: String? = ""
    internal var section: String? = ""
    internal var extra: String = ""
    /**
     * Snapshot of selectedLanguageIds taken at the end of updateLanguageChips; hasUnsavedChanges
     * compares the live set against it.
     */
    internal val initialLanguageIds: HashSet<Int> = hashSetOf()
    internal val userViewModel: UserViewModel by viewModels()
    private val metadataViewModel: MetadataViewModel by viewModels()
    internal var fullName: String = ""
    /**
     * Ids of the checked language chips. Each chip's listener keeps it in step, and it is cleared
     * whenever the chips are rebuilt.
     */
    val selectedLanguageIds: HashSet<Int> = hashSetOf()
    /**
     * One-based position of the checked qualification chip: a checked chip at index 2 stores 3,
     * and onViewCreated restores the choice by checking child experienceYears - 1.
     */
    internal var experienceYears: Int = AppPreferences.experience
    /**
     * Holds "english", "hindi" or "other" after any medium chip change; before that it holds the
     * raw stored value.
     */
    internal var medium: String? = AppPreferences.schoolMedium
    /** The text of the chip last picked in one of the sheet's single-choice chip groups. */
    var selectedValue: String? = null

    companion object {
        const val TAG = "BasicDetailsBottomSheet"
    }

    /** The name under which the sheet's observers (EditBasicDetailsBottomSheet) end its progress. */
    fun hideProgressState() = hideProgress()

    /**
     * Its non-blank source and section replace the values read from the plain arguments in
     * onCreate.
     */
    private val navArgs: BasicDetailsArgs by navArgs()

    /**
     * Scrolls vertically so the top edge of view sits at the top of the visible area; view has to
     * lie somewhere inside scrollView.
     */
    fun scrollToView(scrollView: ScrollView, view: View) {
        val childOffset = Point()
        addChildOffset(scrollView, view.parent, view, childOffset)
        scrollView.smoothScrollTo(0, childOffset.y)
    }

    // Adds the offsets of child and its ancestors up to mainParent into accumulatedOffset
    fun addChildOffset(mainParent: ViewGroup, parent: ViewParent, child: View, accumulatedOffset: Point) {
        // The recursion stops at mainParent, so a view outside it walks up until a parent that is
        // not a ViewGroup makes this cast throw. Example: a view at top 40, inside a layout at top
        // 300 that sits in the scroll view, gives y = 340.
        val parentGroup = parent as ViewGroup
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        if (parentGroup == mainParent) {
            return
        }
        addChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }

    /**
     * The result drives updateChip.isEnabled. It is recomputed after each text edit, each chip
     * pick and each sign-in result.
     */
    fun hasUnsavedChanges(): Boolean {
        val languagesList = selectedLanguageIds.map { languageId ->
            linkedMapOf("language_id" to languageId)
        }
        val currentBody = EditBasicBody().apply {
            name = fullName.trim()
            age = binding.ageEditText.text.toString().toIntOrNull()
            email = binding.emailTV.text.toString()
            // Commas are stripped before parsing, so "12,000" becomes 12000; empty or non-numeric
            // text gives null.
            currentSalary = binding.salaryEditText.text.toString().replace(",", "").toIntOrNull()
            qualificationId = experienceYears
            schoolMedium = medium
            schoolSubject = binding.subjectEditText.text.toString()
        }
        LanguageBody().apply { languages = languagesList }
        // Compare
        val isChanged = (
                currentBody != EditBasicBody().apply {
                    currentSalary = if (AppPreferences.salary == 0) null else AppPreferences.salary
                }
                || !sameLanguageSets(selectedLanguageIds, initialLanguageIds)
                )

        return isChanged
    }

    // Helper for set comparison
    internal fun sameLanguageSets(a: HashSet<Int>, b: HashSet<Int>): Boolean {
        if (a.size != b.size) return false
        return a.all { b.contains(it) }
    }

    /**
     * 9001 must match the request code checked in onActivityResult, which is where the result
     * arrives.
     */
    internal fun startGoogleSignIn() {
        val signInIntent = googleSignInClient.signInIntent
        this.startActivityForResult(signInIntent, 9001)
    }

    /**
     * Runs after the Firebase sign-in succeeds. It marks emailVerified in AppPreferences before
     * the verification call is made, and it sends that call only while the fragment is added to an
     * activity.
     */
    fun handleSignedInUser(user: FirebaseUser?) {
        if (AppPreferences.email.isNullOrEmpty()){
            hideView(binding.updateEmailTV)
        } else showView(binding.updateEmailTV)
        showView(binding.emailTV)
        hideProgress()
        AppPreferences.emailVerified = true

        val email = user?.b2()
        if (isAdded && activity != null) {
            buildAndShowDialog(this)
            val emailBody = EmailBody().apply {
                this.email = email
                val messageDigest = MessageDigest.getInstance("MD5")
                val digest = messageDigest.digest(
                    "${AppPreferences.userId}_${email}_SALT_PLACEHOLDER".toByteArray(Charsets.UTF_8)
                )
                // The digest is read as a positive number and printed in hex, so leading zero bits
                // give fewer than 32 digits; take(32) keeps at most 32.
                this.name = BigInteger(1, digest).toString(16).take(32)
            }
            // Uses the view lifecycle scope, so the coroutine is cancelled if the view is
            // destroyed before it runs.
            viewLifecycleOwner.lifecycleScope.launch {
                userViewModel.verifyEmail(emailBody)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
         // Only the sign-in request is handled here; other request codes go to super alone.
         if (requestCode == 9001) {
            val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = signInTask.getResult(ApiException::class.java)
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
                val credential = GoogleAuthProvider.getCredential(account.idToken.toString(), null)
                // Completes asynchronously. On success the Firebase user goes to
                // handleSignedInUser; on failure the progress dialog is only hidden.
                auth.signInWithCredential(credential)
                    .addOnCompleteListener { result ->
                        if (result.isSuccessful) handleSignedInUser(auth.currentUser) else hideProgress()
                    }
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e)
                context?.logEventWithDefaults(
                    AnalyticsEvent.PROFILE_BASIC_EMAIL_VERIFY_FAIL,
                    EventParams(
                        "reason" to e.localizedMessage,
                        "other_city" to AppPreferences.isOtherCitySelected,
                        "source" to source,
                    )
                )
                hideProgress()
            }
            // Runs right after the Firebase sign-in starts, before its completion listener fires.
            binding.updateChip.isEnabled = hasUnsavedChanges()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the activity-scoped SharedViewModel with other screens; throws when the fragment
        // has no activity.
        sharedViewModel = activity?.let { ViewModelProvider(it)[SharedViewModel::class.java] } ?: throw Exception("Invalid Activity")
        metadataLiveData = metadataViewModel.getLanguages()
        // Plain argument keys are read first, and the navArgs values checked below replace them
        // when non-blank.
        arguments?.apply {
            if (containsKey("scroll_to"))
                scrollTo = getString("scroll_to")
            if (containsKey("section"))
                section = getString("section")
            if (containsKey("source"))
                source = getString("source")
        }

        if (!navArgs.source.isNullOrBlank())
            source = navArgs.source
        if (!navArgs.section.isNullOrBlank())
            section = navArgs.section

        context?.logEventWithDefaults(
            AnalyticsEvent.PROFILE_BASIC_EDIT_SHOWN, EventParams(
                "source" to source,
                "section" to section,
                "other_city" to AppPreferences.isOtherCitySelected, )
            )
        auth = FirebaseAuth.getInstance()
        googleSignInClient = signInClient()
        // Starts loading the user; onViewCreated observes the result.
        userViewModel.getUserData()
        logFragmentScreenView(TAG, "BasicDetailsBottomSheet")
        activity?.apply {
            // With this mode the window is resized when the soft keyboard shows.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        task = navArgs.task
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container's layout params do not apply to the root.
        // The host must be DashboardActivity, because the next line casts to it.
        _binding = BasicDetailsBinding.bind(inflater.inflate(R.layout.bottomsheet_edit_basic_details, null, false))
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled; the hasUnsavedChanges call made after the form is filled sets the real
        // state.
        binding.updateChip.isEnabled = false
        if (AppPreferences.email.isNullOrEmpty()){
            showView(binding.tvAddEmail)
            hideView(binding.updateEmailTV)
        } else {
            hideView(binding.tvAddEmail)
            showView(binding.updateEmailTV)
        }
        binding.tvAddEmail.click { scrollToView(binding.scrollView, binding.tvAddEmail) }
        binding.updateEmailTV.click { startGoogleSignIn() }
        userViewModel.getUser().observe(viewLifecycleOwner) {
            user = it
        }

        // These watchers are added before the fields are filled below, so those setText calls
        // already fire them and recompute the chip state.
        binding.salaryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.updateChip.isEnabled = hasUnsavedChanges()
            }
        })

        binding.subjectEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.updateChip.isEnabled = hasUnsavedChanges()
            }
        })

        binding.ageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.updateChip.isEnabled = hasUnsavedChanges()
            }
        })

        binding.emailTV.setText(AppPreferences.email)
        // A stored 0 counts as unset and shows an empty field. This matches the 0 written back on
        // update when the text does not parse.
        binding.ageEditText.setText(if (AppPreferences.age != 0) AppPreferences.age.toString() else "")
        binding.subjectEditText.setText(AppPreferences.subject)
        binding.salaryEditText.setText(if (AppPreferences.salary != 0) AppPreferences.salary.toString() else "")
        // Puts the cursor after the loaded text.
        binding.ageEditText.setSelection(binding.ageEditText.length())
        binding.subjectEditText.setSelection(binding.subjectEditText.length())
        binding.salaryEditText.setSelection(binding.salaryEditText.length())

        // Stretches the prefix label to the field's full height and centres it so it lines up with
        // the input text.
        with(binding.salaryTextInputLayout.prefixTextView){
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            binding.salaryTextInputLayout.prefixTextView.gravity = Gravity.CENTER
            binding.salaryTextInputLayout.typeface = ResourcesCompat.getFont(requireContext(), R.font.sourcepro_600)
        }

        with(binding.ageEditTextLayout.prefixTextView) {
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            binding.ageEditTextLayout.prefixTextView.gravity = Gravity.CENTER
           binding.ageEditTextLayout.typeface = ResourcesCompat.getFont(requireContext(), R.font.sourcepro_600)
        }

        binding.genderChipGroup.setOnCheckedChangeListener(this)
        fullName = AppPreferences.fullName.toString()

        // A one-off LiveData that holds its value from the start, so the observer builds the two
        // gender chips as soon as the view lifecycle starts.
        MutableLiveData<List<String>>().apply { value = listOf("Male", "Female") }.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            it.forEach { gender ->
                val chip =
                    layoutInflater.inflate(R.layout.item_chip_qualification, binding.root, false) as Chip
                with(chip) {
                    id = View.generateViewId()
                    text = gender
                }
                binding.genderChipGroup.addView(chip)
                // Exactly one chip ends up checked: Male when AppPreferences.male is true, Female
                // otherwise.
                if (gender == "Male" && AppPreferences.male){
                    binding.genderChipGroup.check(chip.id)
                }
                if (gender == "Female" && !AppPreferences.male){
                    binding.genderChipGroup.check(chip.id)
                }
            }
        }
        // Each new language list rebuilds the language chips from scratch.
        metadataLiveData?.observe(this.viewLifecycleOwner) { languages -> updateLanguageChips(languages) }

        userViewModel.getQualifications().observe(this.viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            // Restores the stored level. If experienceYears is 0, this asks for child -1;
            // getChildAt returns null for that index, so nothing is checked.
            binding.qualificationChipGroup.getChildAt(experienceYears - 1)?.let { chip ->
                binding.qualificationChipGroup.check(chip.id)
            }
            // The listener is set after the restore, so restoring neither changes experienceYears
            // nor runs this block.
            binding.qualificationChipGroup.setOnCheckedChangeListener { chipGroup, _ ->
                Log.d(TAG, "onCheckedChanged: chipGroup ${chipGroup.id} ${binding.qualificationChipGroup.id}")
                // If no chip is checked, indexOfFirst gives -1, so experienceYears becomes 0.
                binding.qualificationChipGroup.children.indexOfFirst { child -> (child as Chip).isChecked }.let { index -> experienceYears = (index + 1) }
                // The checked chip is made non-checkable, so tapping it again cannot leave the
                // group empty; the other chips stay checkable.
                binding.qualificationChipGroup.children.forEach { childView ->
                    val childChip = childView as Chip
                    childChip.isCheckable = childChip.id != binding.qualificationChipGroup.checkedChipId
                    childChip.isChecked = childChip.id == binding.qualificationChipGroup.checkedChipId
                }
                binding.updateChip.isEnabled = hasUnsavedChanges()
            }
        }

        binding.mediumChipGroup.setOnCheckedChangeListener(this)
        // Compared case-insensitively. "English" checks englishChip; any other non-empty value
        // checks otherChip; null or empty checks none. Each check fires onCheckedChanged, which
        // rewrites medium in normalised form.
        val schoolMedium = AppPreferences.schoolMedium?.lowercase(Locale.getDefault())
        if (schoolMedium == "english"){
            binding.mediumChipGroup.check(R.id.englishChip)
        } else if (schoolMedium == "hindi"){
            binding.mediumChipGroup.check(R.id.hindiChip)
        } else if (!AppPreferences.schoolMedium?.lowercase(Locale.getDefault()).isNullOrEmpty()){
            binding.mediumChipGroup.check(R.id.otherChip)
        }
        // Sets the update chip's real starting state once all fields and chips are filled.
        binding.updateChip.isEnabled = hasUnsavedChanges()

        binding.apply {
            cancelChip.click {
              onBackPressed()
            }
            // Observe progress and success
            userViewModel.getProgress().observe(viewLifecycleOwner) { inProgress ->
                if (inProgress == true) buildAndShowDialog(this@BasicDetailsBottomSheet) else hideProgress()
            }
            // Null or empty responses are ignored. Otherwise this logs the change, asks other
            // screens to refresh through sharedViewModel, stores flag in AppPreferences.extra and
            // closes the sheet.
            userViewModel.getUpdateResponse().observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) return@observe

                context?.logEventWithDefaults(
                    AnalyticsEvent.PROFILE_BASIC_CHANGE, EventParams(
                        "gender" to if (AppPreferences.male) "male" else "female",
                        "medium" to AppPreferences.schoolMedium,
                        "subject" to AppPreferences.subject,
                        "source" to source,
                        "section" to section,
                        "other_city" to AppPreferences.isOtherCitySelected, )
                    )

                hideProgress()
                sharedViewModel.refreshProfileData.postValue(true)
                binding.updateChip.isEnabled = false

                sharedViewModel.forceDataRefresh.value = false
                AppPreferences.extra = flag.toString()
                onBackPressed()
            }
            // Form values are saved to AppPreferences before updateBasicDetails runs. If no gender
            // chip is checked, male is stored as false; an age or salary that does not parse is
            // stored as 0.
            updateChip.click {
                AppPreferences.extra = ""
                val gender = binding.genderChipGroup.children.firstOrNull { child -> (child as? Chip)?.isChecked ?: false } as? Chip
                AppPreferences.male = gender?.text == "Male"
                AppPreferences.schoolMedium = medium
                // The body is built from the stored details: the form's go there first
                AppPreferences.age = binding.ageEditText.text.toString().toIntOrNull() ?: 0
                AppPreferences.salary = binding.salaryEditText.text.toString().replace(",", "").toIntOrNull() ?: 0
                AppPreferences.subject = binding.subjectEditText.text.toString()
                AppPreferences.experience = experienceYears
                // Only the language ids are kept; the names are left empty.
                AppPreferences.languageList = selectedLanguageIds.map { Language(it, "") }
                buildAndShowDialog(this@BasicDetailsBottomSheet)
                userViewModel.updateBasicDetails(AppPreferences.male)
            }
        }

        // When the sheet opens for the email section, a 200 ms delay lets the view settle before
        // sign-in starts.
        if (section == "email"){
            Handler(Looper.getMainLooper()).postDelayed({
                binding.updateEmailTV.requestFocus()
                startGoogleSignIn()
            }, 200)
        }
    }

    /**
     * Shared by the gender and medium groups. Gender sets no field here, because the update click
     * reads the checked gender chip directly.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        when (group.id) {
            R.id.genderChipGroup -> {
                Log.d("onCheckedChanged", "genderRadioGroup")
            }
            R.id.mediumChipGroup -> {
                val checkedChipId = binding.mediumChipGroup.checkedChipId
                // When no chip is checked, checkedChipId matches neither id, so it also maps to
                // "other".
                medium = when (checkedChipId) {
                    R.id.englishChip -> "english"
                    R.id.hindiChip -> "hindi"
                    else -> "other"
                }
            }
        }
        // Same rule as the qualification group: the checked chip cannot be tapped off.
        group.forEach { childView ->
            val childChip = childView as Chip
            childChip.isCheckable = childChip.id != group.checkedChipId
            childChip.isChecked = childChip.id == group.checkedChipId
        }
        binding.updateChip.isEnabled = hasUnsavedChanges()
    }

    /**
     * A null or empty list returns before touching the chips, so the current chips and selections
     * stay as they are.
     */
    private fun updateLanguageChips(languages: List<Language>?) {
        if (languages.isNullOrEmpty()) return
        binding.languageChipGroup.removeAllViews()

        // Clear existing selections
        selectedLanguageIds.clear()

        val savedLanguages = AppPreferences.languageList.orEmpty()
        languages.forEach { language ->
            val chip = NonIconChoiceChip(binding.root.context)
            chip.id = View.generateViewId()
            chip.text = language.language

            // Check against the selected list
            chip.isChecked = savedLanguages.any { it.id == language.id }
            if (chip.isChecked) {
                selectedLanguageIds.add(language.id)
            }
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedLanguageIds.add(language.id) else selectedLanguageIds.remove(language.id)
                binding.updateChip.isEnabled = hasUnsavedChanges()
            }
            binding.languageChipGroup.addView(chip)
        }

        // Taken after every chip is built, so a fresh language list resets what counts as
        // unchanged.
        initialLanguageIds.clear()
        initialLanguageIds.addAll(selectedLanguageIds) // Save original for comparison
    }

}
