package com.lanletra.jobs.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.lastPathSegment
import app.profile.CvActionHandler
import app.profile.GeneratedCVFragmentBase
import app.util2.hideView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.viewModel.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The CV that the server built from the profile ("url" argument): it is fetched into the cache
 * under the last segment of its address, from where CvActionHandler shares it; its download is
 * handed to the system's download manager.
 */
class GeneratedCVFragment : GeneratedCVFragmentBase() {

    var binding: FragmentGeneratedCvBinding? = null

    /** The CV's address on the server. */
    var cvUrl: String? = null

    /** The download manager's id of the CV's download, once asked for. */
    var downloadId: Long? = null

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cvUrl = arguments?.getString("url")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_generated_cv, container, false)
        binding = FragmentGeneratedCvBinding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.fileName.text = cvUrl?.lastPathSegment()
        binding.shareChip.setOnClickListener { CvActionHandler(this, CvActionHandler.ACTION_SHARE).invoke(it) }
        binding.downloadChip.setOnClickListener { CvActionHandler(this, CvActionHandler.ACTION_DOWNLOAD).invoke(it) }
        val url = cvUrl
        val cacheDir = requireContext().cacheDir
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val body = userViewModel.getUserRepository().fetchFile(url!!)
                    File(cacheDir, "/" + url.lastPathSegment()).outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
                }
                this@GeneratedCVFragment.binding?.let {
                    it.progressBar.hideView()
                    it.shareChip.isEnabled = true
                    it.downloadChip.isEnabled = true
                }
            } catch (e: Exception) {
                CvActionHandler(this@GeneratedCVFragment, -1).invoke(e.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
