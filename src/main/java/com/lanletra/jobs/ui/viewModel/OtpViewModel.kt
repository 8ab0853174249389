package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.repository.OtpRepository

/**
 * Holds the OTP repository and exposes no members of its own.
 */
class OtpViewModel (private val otpRepo:OtpRepository):ViewModel(){

}
