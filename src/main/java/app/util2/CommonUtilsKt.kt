/*
 * Collects small app-wide helpers: number and time formatting, dp/px conversion, view visibility
 * and animation, toasts, image loading through Coil, Custom Tab launching, A/B bucket checks
 * against remote config, logging, and conversions between JSONObject, Map and Bundle. Most
 * functions are independent extension functions that take their context from the receiver. The
 * toast helpers share one pattern: they inflate a binding with the receiver context, build a Toast
 * on the application context, set a custom view, and convert a dp offset through dpToPixels. The
 * bucket checks all compare the last digit of the stored user id with a value read from
 * RemoteConfig.preferences.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.util2.ImageLiveData as b1_2
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import app.bindings.TextToastBinding
import app.bindings.MessageToastBinding
import app.extensions.mapToUid
import app.extensions.toDisplayText
import app.models.AnalyticsEvent
import app.remoteconfig.RemoteConfig
import app.util.EventParams
import app.util.logEventWithDefaults
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Vector

/**
 * Splits whole seconds into minutes and seconds without an hour field, so 125 gives "02:05" and
 * 3725 gives "62:05".
 */
fun formatDuration(sec: Long): String {
    val minutes = sec / 60
    val seconds = sec % 60
    return String.format("%02d:%02d", minutes, seconds)
}

/**
 * Null and values from -999 to 0 give plain "Like", 1 gives "1 Like", and every other value gets a
 * "Likes" suffix.
 */
fun getLikesText(likes: Long?): String {
    var text = "Like"
    if (likes != null && likes !in -1000L until 1L) {
        text = if (likes == 1L) {
            "1 Like"
        } else {
            // Counts from 1000 upwards are shortened with a unit suffix, e.g. 1.5K
            val count = if (likes < 1000L) {
                "" + likes
            } else {
                val value = likes.toDouble()
                // The exponent is the base-1000 magnitude. For 1500, log(1500)/log(1000) is about
                // 1.06, which truncates to 1, so the value becomes 1.5 with suffix 'K' and the
                // result is "1.5K Likes". Counts from 1000000 up use 'M' and so on.
                val exponent = (Math.log(value) / Math.log(1000.0)).toInt()
                String.format(
                    "%.1f%c",
                    value / Math.pow(1000.0, exponent.toDouble()),
                    "KMGTPE"[exponent - 1]
                )
            }
            count + " Likes"
        }
    }
    return text
}

/**
 * Unlike formatDuration, the hour field appears only from 3600 seconds up. So 3725 gives
 * "01:02:05", while 125 gives "02:05".
 */
fun formatTimeHms(safeSeconds: Int): String {
    val h = safeSeconds / 3600
    val m = (safeSeconds % 3600) / 60
    val s = safeSeconds % 60

    val sb = StringBuilder(8)
    if (safeSeconds >= 3600) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        sb.append(String.format(Locale.ENGLISH, "%02d", h)).append(":")
    }
    sb.append(String.format(Locale.ENGLISH, "%02d", m))
        .append(":")
        .append(String.format(Locale.ENGLISH, "%02d", s))

    return sb.toString()
}

/**
 * Writes the bitmap as lossless PNG into the app's external Pictures directory and returns a
 * FileProvider content Uri for sharing. The result is null when the file cannot be opened or the
 * Uri cannot be built.
 */
fun Context.saveBitmapToShareUri(bmp: Bitmap): Uri? {
    var uri: Uri? = null
    val unixTime = System.currentTimeMillis()
    // The current time in milliseconds, wrapped in braces, goes into the name so repeated shares
    // do not overwrite each other.
    val file =
        File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "image_share" + "{" + unixTime + "}" + ".png"
        )
    try {
        val out = FileOutputStream(file)
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        try {
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // The authority must match a provider declared as the package name plus ".provider",
            // and the directory must be covered by that provider's paths.
            uri =
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    file
                )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }
    return uri
}

/**
 * Builds a ViewHolder by reflection, so T must declare a constructor that takes exactly one View.
 * The layout is inflated against this parent without attaching it, so the parent's layout params
 * apply and the RecyclerView can add the view itself.
 */
fun <T : RecyclerView.ViewHolder> ViewGroup.createViewHolder(vh: Class<T>, @LayoutRes layoutRes: Int): T {
    val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
    val ctor = vh.getDeclaredConstructor(View::class.java)
    return ctor.newInstance(view)
}

/**
 * Maps internal event names to AppsFlyer event names. Only the first three keys also appear in
 * facebookEventNames.
 */
val appsFlyerEventNames: LinkedHashMap<String, String> =
    linkedMapOf(
        "REGISTRATION_PROCESS_FINISHED" to "af_complete_registration",
        "POST_APPLICATION_PAGE_SHOWN" to "af_apply_call",
        "LOGIN_VIA_OTP_SUCCESSFUL" to "af_login",
        "LOGIN_RETURNING_USER" to "af_login_returning_user",
        "LOGIN_NEW_USER" to "af_login_new_user"
    )

/**
 * Maps the same internal event names to Facebook event names. It has three entries, all shared
 * with appsFlyerEventNames.
 */
val facebookEventNames: LinkedHashMap<String, String> =
    linkedMapOf(
        "REGISTRATION_PROCESS_FINISHED" to "fb_mobile_complete_registration",
        "POST_APPLICATION_PAGE_SHOWN" to "SubmitApplication",
        "LOGIN_VIA_OTP_SUCCESSFUL" to "fb_mobile_add_to_cart"
    )

/**
 * Conversions
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Int.toNullableInt(): Int? = if (this == -1) null else this

/**
 * -1 maps to null and 11 maps to 121. Any other value is multiplied by 12, so 3 gives 36.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Int.computeMonthsValue(): Int? {
    return when (this) {
        -1 -> null
        11 -> 121
        else -> this * 12
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Float.dpToPixels(ctx: Context?): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        ctx?.resources?.displayMetrics
    ).toInt()
}

@Suppress("NOTHING_TO_INLINE")
inline fun FragmentActivity.dpToPixels(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        resources?.displayMetrics
    )
        .toInt()
}

/**
 * Uses the system display metrics instead of a context, so it can run without an Activity. 10 at
 * density 3.0 gives 30.
 */
fun Int.dpToPxSystem(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Integer division of the float result truncates, so 31 px at density 3.0 gives 10.
 */
fun Int.pxToDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Misc
 */

fun b1_2.enqueueImageRequest(imageUrl: String?, context: Context, defaultImageResId: Int? = null) {
    // Results go to an AnimationUpdateListener built from the default resource id, this
    // ImageLiveData and the context. The request runs on the application-wide image loader, not
    // one tied to the caller.
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .target(AnimationUpdateListener(defaultImageResId, this, context))
        .build()
    context.applicationContext.imageLoader.enqueue(request)
}

/**
 * Tries Chrome first and falls back to the first installed app that offers a Custom Tabs service.
 * A toast is shown when no such app exists. onLaunched is invoked only when the Chrome launch
 * succeeds.
 */
fun Context.openUrlInCustomTab(url: String?, onLaunched: (() -> Unit)? = null) {
    // Determine whether a Custom Tabs compatible app exists
    val customTabPackages = ArrayList<ResolveInfo>()
    // A generic http VIEW intent lists every installed browser. Each browser is kept only if it
    // also resolves the Custom Tabs connection service.
    val activityIntent = Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null))
    val browsers = packageManager.queryIntentActivities(activityIntent, 0)
    for (browser in browsers) {
        val serviceIntent = Intent()
        serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
        serviceIntent.`package` = browser.activityInfo.packageName
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            customTabPackages.add(browser)
        }
    }
    val customTabIntentBuilder = CustomTabsIntent.Builder()
    customTabIntentBuilder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorTeal))
            .build()
    )
    customTabIntentBuilder.setShowTitle(true)
    val customTabsIntent = customTabIntentBuilder.build()
    val chrome = "com.android.chrome"
    // Pinning the package makes launchUrl throw ActivityNotFoundException when Chrome is absent,
    // which starts the fallback below.
    customTabsIntent.intent.setPackage(chrome)
    try {
        customTabsIntent.launchUrl(this, Uri.parse(url))
        onLaunched?.invoke()
    } catch (e: ActivityNotFoundException) {
        if (customTabPackages.size > 0) {
            customTabsIntent.intent.setPackage(
                customTabPackages[0].activityInfo.packageName
            )
            // This second launch is outside the try, so any exception it throws reaches the
            // caller.
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } else {
            showTextToast("No app available to perform this action")
        }
    }
}

/**
 * The current layout must contain R.id.container_rate_us. Pop animations are 0, so going back
 * shows no animation. commit schedules the transaction rather than running it at once.
 */
fun FragmentManager.replaceFragmentWithSlide(fragment: Fragment) {
    beginTransaction()
        .setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down, 0, 0)
        .replace(R.id.container_rate_us, fragment, null)
        .commit()
}

fun AppCompatTextView.tintCompoundDrawables(toColor: Int) {
    // SRC_IN keeps each drawable's shape and alpha but replaces its colour. Empty start, top, end
    // or bottom slots are skipped.
    compoundDrawables.filterNotNull().forEach { drawable ->
        drawable.setColorFilter(PorterDuffColorFilter(
            toColor,
            PorterDuff.Mode.SRC_IN
        ))
    }
}

fun TextView.shakeView() {
    // Moves the view up to 10 px to the right and back. CycleInterpolator(5f) repeats that swing
    // five times within the 500 ms.
    TranslateAnimation(0F, 10F, 0F, 0F).apply {
        duration = 500
        startOffset = 0
        interpolator = CycleInterpolator(5f)
    }.run { this@shakeView.startAnimation(this) }
}

/**
 * The view becomes VISIBLE before the animation so it is drawn while it moves. It starts offset by
 * its own height and rises into place. height must already be measured, because 0 gives no motion.
 */
fun ViewGroup.slideUpView(duration: Int = 500) {
    visibility = View.VISIBLE
    TranslateAnimation(0F, 0F, height.toFloat(), 0F).apply {
        this.duration = duration.toLong()
        interpolator = AccelerateDecelerateInterpolator()
        // fillAfter keeps the view at its end position after the animation finishes.
        fillAfter = true
        setAnimationListener(ViewHidingAnimationListener(this@slideUpView, 1))
    }.run { this@slideUpView.startAnimation(this) }
}

fun slideUpLayoutDefault(constraintLayout: ConstraintLayout) {
    constraintLayout.slideUpView(500)
}

fun ImageView.loadDefaultImage(imageUrl: String?) {
    // Calling transformations() with no arguments sets an empty transformation list on the
    // request.
    loadImageInto(imageUrl) {
        transformations()
    }
}

fun ImageView.loadImageInto(imageUrl: String?, block: ImageRequest.Builder.() -> Unit): Disposable {
    // Casts the application to JobSeekerApplication, so this works only when that class is the
    // app's Application.
    val imageLoader = (context.applicationContext as JobSeekerApplication).imageLoader
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .target(ImageViewTarget(this))
        .apply(block)
        .build()
    return imageLoader.enqueue(request)
}

/**
 * Makes only the first match of text clickable, using a HighlightClickSpan tied to textView. For
 * "Hello world" and "world" the span covers indexes 6 to 11. If there is no match, the copy comes
 * back unchanged.
 */
fun Spanned.highlightSpan(
    textView: TextView,
    text: String
): SpannableStringBuilder {
    val plain = this.toString()
    val span =
        SpannableStringBuilder(this)
    if (plain.contains(text)) {
        val clickSpan = HighlightClickSpan(textView)
        span.setSpan(
            clickSpan,
            plain.indexOf(text),
            plain.indexOf(text) + text.length,
            0
        )
    }
    return span
}

/**
 * Appends the regex filter after the EditText's existing filters, keeping their order, so every
 * earlier filter runs before it.
 */
fun EditText.addInputFilter(regEx: Regex) {
    val inputFilter = RegexInputFilter(regEx)
    val existingFilters: Int = if (this.filters != null) filters.size else 0
    if (existingFilters == 0) {
        filters = arrayOf(inputFilter)
    } else {
        val arrayOfFilters = Vector<InputFilter>()
        filters.iterator().forEach { filter ->
            arrayOfFilters.addElement(filter)
        }
        arrayOfFilters.addElement(inputFilter)
        filters = arrayOfFilters.toArray(arrayOf())
    }
}

fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while hideView's GONE removes it from layout.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * The user's bucket is the id modulo 10, 0 to 9, and it is compared with a threshold read under
 * the pair's first element, with the second as default. For id "1234" the bucket is 4, which
 * passes a threshold of 5. Without an id the bucket is 0 here, so such users pass any threshold of
 * 0 or more.
 */
fun isInSecondBucket(): Boolean {
    val classification = AppPreferences.getUserId()?.toLong()?.mod(10L)?.toInt() ?: 0
    return classification <= RemoteConfig.preferences.getLong(
        RemoteConfig.abSeekhoShortsPercent.first,
        RemoteConfig.abSeekhoShortsPercent.second
    )
}

fun isInThirdBucket(): Boolean {
    // Here a missing id gives 100, so such users fail unless the threshold is at least 100.
    val classification =
        AppPreferences.getUserId()?.mapToUid()?.mod(10) ?: 100
    return classification <= RemoteConfig.preferences.getLong(
        RemoteConfig.abSeekhoWidgetPercent.first,
        RemoteConfig.abSeekhoWidgetPercent.second
    )
}

fun isInFirstBucket(): Boolean {
    // toIntOrNull makes ids that are not numeric, or too large for an Int, fall to 100 as well,
    // which usually excludes them.
    val classification =
        AppPreferences.getUserId()?.toIntOrNull()?.mod(10) ?: 100
    return classification <= RemoteConfig.preferences.getLong(
        RemoteConfig.abSeekhoPreviewEligible.first,
        RemoteConfig.abSeekhoPreviewEligible.second
    )
}

/**
 * Shows a full-width toast at the bottom, raised offSet dp (54 by default) from the bottom edge.
 * The text goes through toDisplayText, and a null message leaves the text empty.
 */
fun Context.showMessageToast(message: String?, length: Int = Toast.LENGTH_LONG, offSet: Int = 54) {
    val binding = MessageToastBinding.inflate(LayoutInflater.from(this))
    binding.message.text =
        message?.toDisplayText()
    val toast = Toast(applicationContext)
    toast.view = binding.root
    toast.duration = length
    toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, offSet.toFloat().dpToPixels(this))
    toast.show()
}

/**
 * Same layout as showMessageToast, with a fixed success string, a short duration and a 40 dp
 * offset.
 */
fun Context.showFeedbackToast() {
    val binding = MessageToastBinding.inflate(LayoutInflater.from(this))
    binding.message.text =
        getString(R.string.feedback_submitted_successfully)

    with(Toast(applicationContext)) {
        view = binding.root
        duration = Toast.LENGTH_SHORT
        setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 40f.dpToPixels(this@showFeedbackToast))
        show()
    }
}

/**
 * Records an API_WARNING analytics event that carries the message before showing it exactly as
 * showTextToast does.
 */
fun Context.logAndShowToast(
    message: String?,
    length: Int = Toast.LENGTH_LONG,
    offSet: Int = 54
) {
    logEventWithDefaults(
        AnalyticsEvent.API_WARNING,
        EventParams.fromPair(
            Pair("message", message)
        )
    )
    val binding = TextToastBinding.inflate(LayoutInflater.from(this))
    binding.message.text = message
    val toast = Toast(applicationContext)
    toast.view = binding.root
    toast.duration = length
    toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, offSet.toFloat().dpToPixels(this))
    toast.show()
}

/**
 * Returns false when either input is missing. diff is the age in milliseconds, so "hr_called" and
 * "other" qualify for up to 86,400,000 ms. "invited" qualifies from one through seven days,
 * 86,400,000 to 604,800,000 ms, both ends included. For example, an invite three days old is
 * 259,200,000 ms and passes. Other stages never qualify.
 */
fun isEligibleForFollowUp(stage: String?, date: Date?): Boolean {
    if (stage.isNullOrEmpty() || date == null) return false
    val now = Calendar.getInstance().time.time
    val diff = now - date.time
    return when (stage) {
        "hr_called", "other" -> diff <= 24 * 60 * 60 * 1000 // 24 hours in milliseconds
        "invited" -> diff in (24 * 60 * 60 * 1000)..(7 * 24 * 60 * 60 * 1000) // 1 day to 7 days
        else -> false
    }
}

/**
 * Same as showTextToast, but first resolves a string resource.
 */
fun Context.showResourceToast(
    @StringRes message: Int,
    length: Int = Toast.LENGTH_LONG,
    offSet: Int = 54
) {
    val binding = TextToastBinding.inflate(LayoutInflater.from(this))
    binding.message.text = getString(message)
    val toast = Toast(applicationContext)
    toast.view = binding.root
    toast.duration = length
    toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, offSet.toFloat().dpToPixels(this))
    toast.show()
}

fun Context.showTextToast(
    message: String?,
    length: Int = Toast.LENGTH_LONG,
    offSet: Int = 54
) {
    val binding = TextToastBinding.inflate(LayoutInflater.from(this))
    binding.message.text = message
    val toast = Toast(applicationContext)
    toast.view = binding.root
    toast.duration = length
    toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, offSet.toFloat().dpToPixels(this))
    toast.show()
}

/**
 * Logging
 */

fun logDebug(message: String?) {
    // Null messages are dropped silently, both here and in logError.
    logWithTag(message, "*DebugLog*")
}

fun logError(message: String?) {
    message?.let { Log.e("*ErrorLog*", it) }
}

fun logWithTag(message: String?, tag: String) {
    message?.let { Log.d(tag, it) }
}

/**
 * Misc methods
 */

fun getFormattedString(context: Context?, @StringRes resId: Int, vararg formatArgs: Any?): String? {
    // Returns null when context is null. Locale.ENGLISH fixes the digit and decimal formatting
    // whatever the device locale is.
    return context?.getString(resId)?.let {
        java.lang.String.format(
            Locale.ENGLISH,
            it,
            *formatArgs as Array<out Any>
        )
    }
}

fun Any.getClassSimpleName(): String = javaClass.simpleName

/**
 * Returns "CONTACT_SYNC" only when a referral code exists and the "is_contact_synced" preference
 * is true. Null and false give "REFERRAL".
 */
fun getReferralSource(hasReferralCode: Boolean?): String {
    if (hasReferralCode == true) {
        val isContactSynced = AppPreferences.preferences.getBoolean("is_contact_synced", false)
        if (isContactSynced) return "CONTACT_SYNC"
    }
    return "REFERRAL"
}

/**
 * Serializes the object to an OkHttp body with a UTF-8 JSON media type.
 */
fun JSONObject.toJsonRequestBody() =
    toString().toRequestBody("application/json; charset=utf-8".toMediaType())

/**
 * Converts recursively. Nested objects become maps, JSONObject.NULL becomes null, and arrays
 * become lists.
 */
fun JSONObject.toMap(): Map<String, Any?> {
    return keys().asSequence().associateWith {
        when (val value = get(it)) {
            is JSONArray -> {
                // Turns the array into an index-keyed JSONObject so that its elements go through
                // the same recursive conversion, and then keeps only the values.
                val map = (0 until value.length()).associate { Pair(it.toString(), value[it]) }
                JSONObject(map).toMap().values.toList()
            }

            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else -> value
        }
    }
}

/**
 * Concatenates the values' string forms with no separator before hashing, so only the joined text
 * matters: ("ab", "c") and ("a", "bc") hash the same. The output is 64 lowercase hex characters.
 */
fun sha256Hash(vararg values: Any): String {
    val input = StringBuilder()
    for (value in values) {
        input.append(value.toString())
    }
    return MessageDigest
        .getInstance("SHA-256")
        .digest(input.toString().toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}

/**
 * Copies every key with its raw value. A null bundle gives an empty object.
 */
fun bundleToJson(bundle: Bundle?): JSONObject {
    val json = JSONObject()
    bundle?.keySet()?.forEach { key ->
        json.put(key, bundle[key])
    }
    return json
}

fun bundleToMap(bundle: Bundle?): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()

    // Keys with null values are left out of the map.
    bundle?.keySet()?.forEach { key ->
        bundle[key]?.let { map[key] = it }
    }
    return map
}

/**
 * A null receiver gives an empty Bundle. Each value is copied according to its runtime type, and
 * values of types not listed, such as Long or nested JSON, are skipped.
 */
fun JSONObject?.jsonToBundle(): Bundle {
    val bundle = Bundle()
    if (this != null) {
        keys().forEach {
            when (val value = get(it)) {
                is Int -> {
                    bundle.putInt(it, getInt(it))
                }

                is String -> {
                    bundle.putString(it, get(it).toString())
                }

                is Boolean -> bundle.putBoolean(it, getBoolean(it))
                is Float -> bundle.putFloat(it, getDouble(it).toFloat())
                is Double -> bundle.putDouble(it, getDouble(it))
                is ArrayList<*> -> {
                    try {
                        // A failed cast is logged and that key is skipped, so the remaining keys
                        // are still copied.
                        bundle.putStringArrayList(it, get(it) as ArrayList<String>?)
                    } catch (e: Exception) {
                        logError(e.message)
                    }
                }
            }
        }
    }

    return bundle
}
