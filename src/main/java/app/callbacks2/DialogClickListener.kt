/*
 * Handles a dialog click in one of two modes chosen by type, and the untyped constructor arguments
 * are cast differently in each mode. Type 0 saves a base URL built from two holders to
 * preferences, then closes the app. Any other type copies a coupon code, shows a toast and reports
 * the copy as an analytics event.
 */
package app.callbacks2

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import app.di.ComponentInfo
import app.events2.PushHelper
import app.push2.AnalyticsFactory
import app.push2.AnalyticsHolder
import app.sdk.SdkInstance
import app.util2.logAndShowToast
import com.lanletra.jobs.ui.login.LoginFragment
import holders.MonthHolder
import utils.DeviceStorage
import java.io.Serializable

class DialogClickListener(private val type : Int , private val data : Serializable? , private val primary : Any? ,
                          private val secondary : Any?) : DialogInterface.OnClickListener
{
	override fun onClick(dialog : DialogInterface? , which : Int)
	{
		when(type)
		{
			0 ->
			{
				// Mode 0 expects primary to be the port, data the URL and secondary the login
				// fragment; any other argument types throw ClassCastException.
				val port = primary as MonthHolder
				val url = data as MonthHolder
				val fragment = secondary as LoginFragment
				// Joins the parts the same way as the final-URL label, without its prefix, so "h"
				// and "80" give "h:80/".
				val baseUrl = if ((port.value as CharSequence).length == 0) "${url.value}/" else "${url.value}:${port.value}/"

				val editor = DeviceStorage.preferences.edit()
				editor.putString("base_url" , baseUrl)
				editor.apply()
				fragment.requireContext().logAndShowToast("RESTART THE APP")
				fragment.requireActivity().finishAffinity()
			}
			else ->
			{
				val context = primary as Context
				val couponCode = data as String
				val sdkInstance = secondary as SdkInstance
				PushHelper.copyToClipboard(context , couponCode)
				val copyToClipboardMessage = "Coupon code copied to clipboard"
				if (copyToClipboardMessage.isNotBlank())
				{
					Toast.makeText(context , copyToClipboardMessage , Toast.LENGTH_SHORT).show()
				}
				fun copyCouponCodeThroughNudge(couponCode : String , instanceId : SdkInstance)
				{
					val nudgeInfo = ComponentInfo(6).apply()
					{
						addAttribute(couponCode , "coupon_code")
					}
					val appId = instanceId.instanceMeta.appId
					// No event is tracked when no holder exists for the app id.
					AnalyticsHolder.getInstance(appId)?.let()
					{
						AnalyticsFactory.getController(it).trackEvent(context , nudgeInfo , "EVENT_ACTION_COUPON_CODE_COPY")
					}
				}
				copyCouponCodeThroughNudge(couponCode , sdkInstance)
			}
		}
	}
}
