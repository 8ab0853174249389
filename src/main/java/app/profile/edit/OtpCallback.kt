package app.profile.edit

/** What the OTP sheet for a changed mobile number tells the screen that opened it. */
interface OtpCallback {
    /** The OTP sent to [phone] was verified. */
    fun onOtpVerified(phone: String?)

    /** The user closed the sheet without verifying [phone]. */
    fun onOtpCancelled(phone: String?)
}
