package com.lanletra.jobs.ui.profile

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppPreferences
import app.config.NetworkUtils
import app.models.PdfValidationResult
import app.models.UploadType
import app.profile.ProfileActionHandler
import app.profile.ProfileAdapter
import app.profile.ProfileFragmentBase
import app.profile.ViewClickHandler
import app.profile.ProfileLoadAction
import app.profile.ProfileRunnable
import app.util2.showTextToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.Language
import com.lanletra.jobs.ui.profile.edit.languageList
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.GenerateCVResponse
import com.lanletra.jobs.data.repository.ProfileResponse
import com.lanletra.jobs.ui.viewModel.ProfileViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import viewutils.setOnSafeClickListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The dashboard's profile tab: the user's name and job roles as the server holds them, the list of
 * the profile's sections ([ProfileAdapter]: audio introduction, work experience, skills), whose
 * taps [ProfileActionHandler] runs, the uploaded resume (opened on PDFandDocFragment, replaced through the system's file
 * picker) and the CV that the server builds from the profile (shown on GeneratedCVFragment).
 */
class ProfileFragment : ProfileFragmentBase() {

    @JvmField
    var networkUtils: NetworkUtils? = null

    var binding: FragmentProfileBinding? = null

    val profileViewModel: ProfileViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    val networkHelper: NetworkUtils get() = networkUtils!!

    lateinit var profileAdapter: ProfileAdapter
    lateinit var profileActionHandler: ProfileActionHandler

    /** The audio introduction's player and the job that moves its progress while it plays. */
    var mediaPlayer: MediaPlayer? = null
    var progressJob: Job? = null
    val progressDispatcher: CoroutineDispatcher = Dispatchers.Main

    /** Whether the missing-details panel is shown. */
    var missingDetailsVisible = false

    /** The section that a missing-details chip last opened. */
    var lastSection: String? = null

    /** The system's document picker; the file it hands back is checked and uploaded. */
    private val resumePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadResume(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        binding = FragmentProfileBinding(view)
        return view
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        profileActionHandler = ProfileActionHandler(this)
        profileAdapter = ProfileAdapter(requireContext()).apply {
            nudgeHandler = this@ProfileFragment.profileActionHandler
            actionHandler = this@ProfileFragment.profileActionHandler
            navigationHandler = this@ProfileFragment.profileActionHandler
            profileActionHandler = this@ProfileFragment.profileActionHandler
            workExAlarmHandler = this@ProfileFragment.profileActionHandler
            audioPlaybackHandler = this@ProfileFragment.profileActionHandler
            audioPlayerHandler = this@ProfileFragment.profileActionHandler
            audioIntroHandler = this@ProfileFragment.profileActionHandler
            audioUploadHandler = this@ProfileFragment.profileActionHandler
            audioDeleteHandler = this@ProfileFragment.profileActionHandler
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = profileAdapter
        profileViewModel.categoryDetails.observe(viewLifecycleOwner) { data ->
            (data as? ProfileResponse)?.result?.userProfile?.let { showProfile(it) }
        }
        // An editor that saved the user says so; the tab then shows the server's profile again.
        sharedViewModel.userLiveData.observe(viewLifecycleOwner) { (updated, _) -> if (updated) profileViewModel.refreshProfile() }
        // An editor that redrew resume sections (the skills sheet) has the tab show the server's profile again too.
        sharedViewModel.resumeSectionsLiveData.observe(viewLifecycleOwner) { profileViewModel.refreshProfile() }
        sharedViewModel.refreshProfileData.observe(viewLifecycleOwner) { refresh -> if (refresh == true) profileViewModel.refreshProfile() }
        binding.editAboutButton.setOnSafeClickListener(ViewClickHandler(profileAdapter, 13))
        // The job roles editor, opened through the adapter's handler as its index 12 does
        binding.editCategoriesButton.setOnSafeClickListener(ViewClickHandler(profileAdapter, 12))
        // The basic details editor, opened as the details row's add prompts open it (DetailsViewHolder.openEditSection)
        binding.editDetailsButton.setOnSafeClickListener {
            profileActionHandler.navigateTo(R.id.action_profileFragment_to_basicDetailsBottomSheet, Bundle().apply { putString("source", "profile_edit") })
        }
        binding.uploadResumeButton.setOnClickListener { startResumeUpload() }
        binding.generateCvButton.setOnClickListener { requestCV() }
        viewLifecycleOwner.lifecycleScope.launch(block = ProfileLoadAction(this, null) as suspend CoroutineScope.() -> Unit)
        // Back from settings after a change of the app language (SignOutCallback): the screen is made
        // again in the chosen language (BaseActivity applies it as the activity is made).
        if (resources.configuration.locales[0].toLanguageTag() != java.util.Locale.forLanguageTag(AppPreferences.getAppLanguage()).toLanguageTag()) {
            requireActivity().recreate()
            return
        }
        // The settings deep link opens the profile tab with notification_show_settings (SplashActivity); the tab goes on to settings.
        val intent = requireActivity().intent
        if (intent.getBooleanExtra("notification_show_settings", false)) {
            intent.removeExtra("notification_show_settings")
            profileActionHandler.navigateTo(R.id.action_profileFragment_to_settingsFragment, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refresh()
        mediaPlayer?.release()
        mediaPlayer = null
        binding = null
    }

    /** Stops the audio introduction's playback before the tab opens another screen. */
    fun refresh() {
        progressJob?.cancel()
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            profileAdapter.needsPlayPauseReset = true
        }
    }

    /** Back to the top of the tab. */
    fun resetFragmentState() {
        binding?.collapsingToolbar?.post(ProfileRunnable(this, 1))
    }

    /** Uploads the file at [uri] as the resume. */
    fun handleUploadedUri(uri: Uri?) {
        uri?.let { uploadResume(it) }
    }

    /** The tab's view model (its title state). */
    fun getViewModel(): ProfileViewModel = profileViewModel

    /** Has the tab show the server's profile again. */
    fun refreshProfileData() {
        profileViewModel.refreshProfile()
    }

    /** Fills the header and the sections from the server's profile. */
    private fun showProfile(user: User) {
        val binding = binding ?: return
        binding.nameText.text = user.name
        binding.phoneText.text = user.phone
        val roles = user.jobRoles.orEmpty().mapNotNull { it?.title ?: it?.enTitle }
        binding.categoriesText.text = if (roles.isEmpty()) getString(R.string.profile_no_job_roles) else roles.joinToString(", ")
        // What the editors start from: the profile as the server holds it
        AppPreferences.setName(user.name.orEmpty())
        AppPreferences.setPhone(user.phone.orEmpty())
        AppPreferences.setAudioUrl(user.audioUrl.orEmpty())
        AppPreferences.setGender(user.gender.orEmpty())
        AppPreferences.setAge(user.age ?: 0)
        AppPreferences.setSalary(user.currentSalary ?: 0)
        AppPreferences.setEmail(user.email.orEmpty())
        user.qualification?.id?.let { AppPreferences.setMinQualificationId(it) }
        AppPreferences.languageList = user.languagesKnown.orEmpty().filter { it.isSelected == true }.mapNotNull { it.id?.let { id -> Language(id, it.name.orEmpty()) } }
        binding.detailsText.text = listOfNotNull(
            user.gender?.takeIf { it.isNotBlank() }?.replaceFirstChar { it.titlecase() },
            user.age?.takeIf { it > 0 }?.let { getString(R.string.profile_details_age, it) },
            user.currentSalary?.takeIf { it > 0 }?.let { getString(R.string.profile_details_salary, it) },
            user.email?.takeIf { it.isNotBlank() },
        ).joinToString(" · ").ifEmpty { getString(R.string.profile_no_basic_details) }
        profileAdapter.setUser(user)
        val resume = user.resume
        if (resume?.url.isNullOrEmpty()) {
            binding.resumeName.text = getString(R.string.profile_no_resume)
            binding.resumeName.setOnClickListener(null)
        } else {
            binding.resumeName.text = resume?.name ?: resume?.url
            binding.resumeName.setOnClickListener {
                NavHostFragment.findNavController(this).navigate(R.id.action_profileFragment_to_PDFFragment)
            }
        }
    }

    /** Asks the server to build the CV from the profile, then opens it. */
    private fun requestCV() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = userViewModel.getUserRepository().generateCV()) {
                is NetworkSuccess -> {
                    val url = (result.data as GenerateCVResponse?)?.url
                    val controller = NavHostFragment.findNavController(this@ProfileFragment)
                    // Only while the profile screen is the current destination
                    if (controller.currentDestination?.id == R.id.profileFragment) {
                        controller.navigate(R.id.action_profileFragment_to_generatedCVBottomSheet, Bundle().apply { putString("url", url) })
                    }
                }
                is NetworkError -> context?.showTextToast(result.error.message)
                is NetworkLoading -> {}
            }
        }
    }

    /** Opens the system's picker for a resume (PDF or Word document). */
    fun startResumeUpload() {
        resumePicker.launch("*/*")
    }

    /**
     * Copies the picked document into the cache, refuses a PDF that [validatePdf] refuses and
     * uploads the rest as the resume; the profile is loaded again once the server took it.
     */
    private fun uploadResume(uri: Uri) {
        val context = context ?: return
        val resolver = context.contentResolver
        val name = (uri.lastPathSegment ?: "resume").substringAfterLast('/')
        val mimeType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', ""))
        val file = File(context.cacheDir, name)
        viewLifecycleOwner.lifecycleScope.launch {
            val copied = withContext(Dispatchers.IO) {
                resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            if (copied == null) {
                context.showTextToast(getString(R.string.profile_resume_corrupted))
                return@launch
            }
            if (mimeType == "application/pdf" || file.extension.equals("pdf", ignoreCase = true)) {
                when (withContext(Dispatchers.IO) { validatePdf(file) }) {
                    PdfValidationResult.CORRUPTED_FILE -> {
                        context.showTextToast(getString(R.string.profile_resume_corrupted))
                        return@launch
                    }
                    PdfValidationResult.PASSWORD_PROTECTED_FILE -> {
                        context.showTextToast(getString(R.string.profile_resume_password_protected))
                        return@launch
                    }
                    PdfValidationResult.VALID_PDF_FILE -> {}
                }
            }
            when (val result = userViewModel.getUserRepository().uploadFile(UploadType.RESUME, file, mimeType)) {
                is ApiSuccessState -> {
                    context.showTextToast(getString(R.string.profile_resume_uploaded))
                    profileViewModel.refreshProfile()
                }
                is ApiErrorState -> context.showTextToast(result.throwable.message)
                ApiLoadingState, null -> context.showTextToast(getString(R.string.no_internet_message))
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = ProfileFragment::class.java.simpleName

        /** Opens the about-you sheet, where the photo is added ([source] says from where). */
        @JvmStatic
        fun openAddPhoto(fragment: ProfileFragment, source: String) {
            fragment.profileActionHandler.navigateTo(R.id.action_profileFragment_to_aboutUserBottomSheet, Bundle().apply { putString("source", source) })
        }

        /** Opens the uploaded resume ([source] says from where), as its row on the tab does. */
        @JvmStatic
        fun openProfileFile(fragment: ProfileFragment, source: String) {
            fragment.profileActionHandler.navigateTo(R.id.action_profileFragment_to_PDFFragment, Bundle().apply { putString("source", source) })
        }

        /**
         * A PDF must start with its "%PDF-" header and end with its "%%EOF" marker; one with an
         * encryption dictionary opens only with its password.
         */
        @JvmStatic
        fun validatePdf(file: File): PdfValidationResult {
            val bytes = file.readBytes()
            val text = String(bytes, Charsets.ISO_8859_1)
            if (!text.startsWith("%PDF-") || !text.trimEnd().endsWith("%%EOF")) return PdfValidationResult.CORRUPTED_FILE
            if (text.contains("/Encrypt")) return PdfValidationResult.PASSWORD_PROTECTED_FILE
            return PdfValidationResult.VALID_PDF_FILE
        }
    }
}
