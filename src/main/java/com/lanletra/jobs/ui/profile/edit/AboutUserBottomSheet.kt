package com.lanletra.jobs.ui.profile.edit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bindings.AboutUserBinding
import app.callbacks2.FunctionObserver
import app.config.AppPreferences
import app.config.NetworkUtils
import app.dialog.BaseBottomSheet
import app.dialog.showProgressDialog
import app.profile.edit.AboutUserActions
import app.profile.edit.AboutUserTextWatcher
import app.models.UploadType
import app.util2.loadDefaultImage
import app.util2.showResourceToast
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import java.io.File
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.data.entities.LocationCity
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel
import com.lanletra.jobs.ui.viewModel.LocationViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The profile's "about you" editor: the name, the mobile number, the city and locality and the
 * photo. [AboutUserActions] runs its taps and results: the name is checked as it is typed, Save
 * sends the changes (a new number first passes its OTP) and closes the sheet.
 */
class AboutUserBottomSheet : BaseBottomSheet() {

    private var _binding: AboutUserBinding? = null

    /** Valid only while the sheet has its view. */
    val binding: AboutUserBinding get() = _binding!!

    val viewModel: UserViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    val sharedViewModel: SharedViewModel by activityViewModels()
    private val locationViewModel: LocationViewModel by activityViewModels()
    val debounceViewModel = viewModels<DebounceUtilityViewModel>()

    lateinit var utils: NetworkUtils
    var user: User? = null
    var cities: ArrayList<LocationCity>? = null
    var localityList = ArrayList<Locality>()
    val localityPairs = ArrayList<Pair<String, String>>()
    var isLocalityPending = false
    var cityId: String? = AppPreferences.getCurrentCityId()
    var localityId: String? = AppPreferences.getLocalityId()
    var isNameValid = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottomsheet_about_user, container, false)
        _binding = AboutUserBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        utils = NetworkUtils(requireContext())
        binding.nameEditText.setText(AppPreferences.getName())
        binding.phoneEditText.setText(AppPreferences.getPhone())
        binding.cityEditText.setText(AppPreferences.getCurrentCity())
        binding.localityEditText.setText(AppPreferences.getCurrentLocality())
        binding.userPhoto.loadDefaultImage(AppPreferences.getPhoto())
        binding.nameEditText.addTextChangedListener(AboutUserTextWatcher(this, 0))
        binding.phoneEditText.addTextChangedListener(AboutUserTextWatcher(this, 1))
        viewLifecycleOwner.lifecycleScope.launch {
            debounceViewModel.value.getNameFlow().collectLatest { AboutUserActions(this@AboutUserBottomSheet, 0)(it) }
        }
        locationViewModel.getCities().observe(viewLifecycleOwner) { list ->
            AboutUserActions(this, 3)(if (list != null) NetworkSuccess(ArrayList(list)) else NetworkError(IllegalStateException("No cities")))
        }
        locationViewModel.getLocalities().observe(viewLifecycleOwner) { AboutUserActions(this, 5)(it) }
        // The saved user closes the sheet and tells the profile (AboutUserActions 11).
        viewModel.userSaved().observe(viewLifecycleOwner, FunctionObserver(11, AboutUserActions(this, 11)))
        binding.addProfilePhoto.setOnClickListener { AboutUserActions(this, 7)(it) }
        binding.editPhotoIV.setOnClickListener { AboutUserActions(this, 8)(it) }
        binding.closeIV.setOnClickListener { AboutUserActions(this, 10)(it) }
        binding.saveChip.setOnClickListener { AboutUserActions(this, 14)(it) }
        updateSaveState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Save acts only while the name is valid. */
    fun updateSaveState() {
        _binding?.saveChip?.isEnabled = isNameValid
    }

    /** The city picked in the city picker: its localities are asked for, the old locality goes. */
    fun onCitySelected(city: LocationCity) {
        cityId = city.id
        localityId = null
        localityList = ArrayList()
        binding.cityEditText.setText(city.name)
        binding.localityEditText.setText("")
        populateLocalities()
    }

    /** Saves once the changed number's OTP was verified: the number is now the user's. */
    fun postSection() {
        AppPreferences.setPhone(binding.phoneEditText.text.toString())
        AboutUserActions(this, 14)(binding.saveChip)
    }

    /** Lists the chosen city's localities once they arrive; until then the tap waits for them. */
    fun populateLocalities() {
        if (localityList.isEmpty()) {
            isLocalityPending = true
            locationViewModel.setUserLocation(cityId, AppPreferences.getUserLatitude(), AppPreferences.getUserLongitude())
            return
        }
        isLocalityPending = false
    }

    /** The system's picker hands back an image, which goes up as the profile photo. */
    fun pickPhoto() {
        photoPicker.launch("image/*")
    }

    private val photoPicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) handleImageUri(uri)
    }

    /**
     * Uploads the picked image as the profile photo (the file is copied into the cache first); the
     * server's address for it is handed to [AboutUserActions] (9), which stores and shows it.
     */
    fun handleImageUri(uri: Uri?) {
        val context = context ?: return
        uri ?: return
        val file = File(context.cacheDir, (uri.lastPathSegment ?: "photo").substringAfterLast('/'))
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = viewModel.getUserRepository().uploadFile(UploadType.PROFILE_PHOTO, file, context.contentResolver.getType(uri))) {
                is ApiSuccessState -> result.data?.let { AboutUserActions(this@AboutUserBottomSheet, 9)(Pair(UploadType.PROFILE_PHOTO, it)) }
                is ApiErrorState -> AboutUserActions(this@AboutUserBottomSheet, 12)(result.throwable.message.orEmpty())
                ApiLoadingState, null -> {
                    hideProgress()
                    context.showResourceToast(R.string.check_your_internet)
                }
            }
        }
    }

    fun hideProgress() {
        _binding?.progressBar?.visibility = View.GONE
    }

    companion object {
        const val TAG = "AboutUserBottomSheet"
    }
}
