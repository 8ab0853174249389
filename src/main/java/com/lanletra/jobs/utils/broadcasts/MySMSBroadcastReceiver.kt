/*
 * Receives SMS Retriever results. When a message arrives successfully, it pulls out the first
 * number of 4 to 6 digits and rebroadcasts it inside the app through LocalBroadcastManager.
 * Timeouts, other status codes and a missing status are ignored.
 */
package com.lanletra.jobs.utils.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

/**
 * BroadcastReceiver to wait for SMS messages.
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.getParcelable(SmsRetriever.EXTRA_STATUS) as Status?


            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Empty or missing message text sends nothing at all.
                    if (!message.isNullOrEmpty()) {
                        sendDataToView(message.toString(), context)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                }
            }// Waiting for SMS timed out
        }
    }

    // Extracts a 4-6 digit OTP from the message and broadcasts it locally
    private fun sendDataToView(message: String, context: Context) {
        // Word boundaries keep longer digit runs out: "code 482913." gives "482913", while
        // "1234567" gives no match.
        val pattern = Pattern.compile("\\b\\d{4,6}\\b")
        val matcher = pattern.matcher(message)
        // With no match an empty string is still broadcast, so listeners get the intent either
        // way.
        val matchedString = if (matcher.find()) {
            matcher.group(0)!!
        } else {
            ""
        }
        val intent = Intent("com.lanletra.jobs.ACTION_OTP_RECEIVED")
        intent.putExtra("com.lanletra.jobs.EXTRA_OTP_VALUE", matchedString)
        // Only receivers registered with LocalBroadcastManager in this process get this intent.
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }
}
