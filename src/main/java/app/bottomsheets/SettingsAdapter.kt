/*
 * Drives a settings screen list in which each SettingsCard becomes one of six row kinds, picked by
 * its SettingsItemType. getItemViewType turns the card type into a private int. onCreateViewHolder
 * inflates the matching layout and checks every required child view before wrapping them in a
 * binding and a holder. onBindViewHolder casts the holder back to that same class, restores switch
 * and visibility state from AppPreferences, and attaches click and change handlers. The companion
 * function logs an analytics event and opens an email chooser filled with user, device and app
 * details.
 */
package app.bottomsheets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.b_2
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.y3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.firebase.messaging.t_2
import com.lanletra.jobs.R
import app.bindings.TitleSubtitleBinding
import app.clicks.setClickAction
import app.config.AppPreferences
import app.config.Callback
import app.util2.hideView
import app.util2.showView
import app.layouts.AppVersionItemBinding
import app.models.AnalyticsEvent
import app.models.SettingsItemType
import app.util.EventParams
import app.util.logEventWithDefaults
import androidx.viewbinding.ViewBindings
import app.work.ChoiceItemBinding

/**
 * The adapter keeps the activity as its Context and holds the caller's card list. Rows depend on
 * both the card order and the values in AppPreferences at bind time.
 */
class SettingsAdapter(activity: FragmentActivity?, cardList: ArrayList<SettingsCard>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These six ints are the view-type keys shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so each value must stay distinct and must match in all three places.
     */
    private val TYPE_MESSAGE = 1
    private val TYPE_SOCIAL = 2
    private val TYPE_APP_SHARE = 3
    private val TYPE_PROFILE_MANAGEMENT = 4
    private val TYPE_HELP = 5
    private val TYPE_APP_VERSION = 6
    @JvmField
    var clickListener: Callback? = null
    @JvmField
    var shareListener: Callback? = null
    @JvmField
    var profileListener: Callback? = null
    @JvmField
    var itemListener: SignOutCallback? = null
    @JvmField
    var switchListener: Callback? = null
    @JvmField
    var onItemClick: Function1<Any?, *>? = null
    /**
     * This may be null when no activity is given. In that case the app-version text becomes null
     * and sendFeedbackEmail neither logs nor starts an activity.
     */
    @JvmField
    val context: Context? = activity
    /**
     * The empty default is replaced at once in init, so rows always come from the list passed to
     * the constructor.
     */
    @JvmField
    var cards: ArrayList<SettingsCard> = ArrayList()

    /**
     * This stores a reference, not a copy. Later changes the caller makes to cardList show up in
     * getItemCount and getItemViewType, but the adapter is only told about them if the caller
     * notifies it.
     */
    init {
        cards = cardList
    }

    /**
     * Gives number of rows to be displayed
     *
     * @return number of items
     */
    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * A card type outside the six handled ones gives -1. onCreateViewHolder has no branch for -1
     * and throws RuntimeException("Undefined View"), so an unmapped card crashes row creation
     * instead of being skipped.
     */
    override fun getItemViewType(position: Int): Int {
        return when (cards[position].type) {
            SettingsItemType.TYPE_MESSAGE -> TYPE_MESSAGE
            SettingsItemType.TYPE_SOCIAL -> TYPE_SOCIAL
            SettingsItemType.TYPE_APP_SHARE -> TYPE_APP_SHARE
            SettingsItemType.TYPE_PROFILE_MANAGEMENT -> TYPE_PROFILE_MANAGEMENT
            SettingsItemType.TYPE_HELP -> TYPE_HELP
            SettingsItemType.TYPE_APP_VERSION -> TYPE_APP_VERSION
            else -> -1
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder returned for the same view
     * type. A mismatch between the two methods would surface here as a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        // This local copy of the nullable context is what the SettingsClickHandler instances and
        // the version string below receive.
        val context = this.context
        when (type) {
            TYPE_MESSAGE -> {
                val itemViewHolder = holder as ItemViewHolder
                // On a newly created holder no change listener is attached yet, so restoring the
                // three stored preference values here does not fire one.
                val binding = itemViewHolder.binding
                (binding.switchWhatsappNotify as SwitchCompat).isChecked = AppPreferences.isWhatsappEnabled()
                (binding.switchCallNotify as SwitchCompat).isChecked = AppPreferences.isCallNotification()
                (binding.switchWhatsappNotifyFromHr as SwitchCompat).isChecked =
                    AppPreferences.isWhatsappEnabledRecruiter()

                // Each switch gets its own CheckedChangeListener built from the holder's adapter
                // and a distinct index (0, 1 or 2). Calling setOnCheckedChangeListener again on a
                // later bind replaces the earlier listener.
                val adapter = itemViewHolder.adapter
                (binding.switchWhatsappNotify as SwitchCompat).setOnCheckedChangeListener(
                    CheckedChangeListener(adapter, 0)
                )
                (binding.switchCallNotify as SwitchCompat).setOnCheckedChangeListener(
                    CheckedChangeListener(adapter, 1)
                )
                (binding.switchWhatsappNotifyFromHr as SwitchCompat).setOnCheckedChangeListener(
                    CheckedChangeListener(adapter, 2)
                )
            }

            TYPE_SOCIAL -> {
                holder as BindingViewHolder2
            }

            TYPE_APP_SHARE -> {
                val itemHolder = holder as SettingsItemHolder
                // This one preference controls three views of the row together. All of them are
                // shown when it is true and all hidden when it is false, so they never end up in
                // mixed states.
                val otherCity: Boolean = AppPreferences.isOtherCitySelected()
                val likeCardBinding: y3_2 = itemHolder.binding

                if (otherCity) {
                    (likeCardBinding.e as Chip).showView()
                    (likeCardBinding.f as TextView).showView()
                    (likeCardBinding.c as View).showView()
                }
                else {
                    (likeCardBinding.e as Chip).hideView()
                    (likeCardBinding.f as TextView).hideView()
                    (likeCardBinding.c as View).hideView()
                }

                // Two views get AdapterClickListener with indexes 1 and 2, and the other two get
                // SettingsClickHandler with the context and indexes 0 and 1. The
                // AdapterClickListener and SettingsClickHandler index ranges overlap, so the index
                // alone does not identify a handler.
                val adapter = itemHolder.adapter
                (likeCardBinding.g as Chip).setClickAction(AdapterClickListener(adapter, 1))
                (likeCardBinding.h as TextView).setClickAction(AdapterClickListener(adapter, 2))
                (likeCardBinding.f as TextView).setClickAction(SettingsClickHandler(context, 0))
                (likeCardBinding.e as Chip).setClickAction(SettingsClickHandler(context, 1))
            }

            TYPE_PROFILE_MANAGEMENT -> {
                val profileItemHolder = holder as ItemViewHolder2
                val profileBinding = profileItemHolder.binding
                val adapter = profileItemHolder.adapter
                // Sign-out and deactivate use AdapterClickListener indexes 0 and 5, which complete
                // the set 0 to 5 used across this adapter together with 1 to 4 in the share and
                // help rows.
                profileBinding.signOut.setClickAction(AdapterClickListener(adapter, 0))
                profileBinding.deactivateAccount.setClickAction(AdapterClickListener(adapter, 5))
            }

            // The help row follows the same split as the share row: two views get
            // AdapterClickListener (indexes 3 and 4) and two get SettingsClickHandler (indexes 2
            // and 3).
            TYPE_HELP -> {
                val textViewHolder = holder as FrameViewHolder
                val helpBinding: b_2 = textViewHolder.binding
                val adapter = textViewHolder.adapter
                (helpBinding.d as TextView).setClickAction(AdapterClickListener(adapter, 3))
                (helpBinding.e as TextView).setClickAction(AdapterClickListener(adapter, 4))
                (helpBinding.f as TextView).setClickAction(SettingsClickHandler(context, 2))
                (helpBinding.g as TextView).setClickAction(SettingsClickHandler(context, 3))
            }

            // The version string is passed as a literal into R.string.app_version_s. The same
            // literal appears in the feedback mail body, so both have to change together.
            TYPE_APP_VERSION -> {
                val appVersionHolder = holder as BindingViewHolder
                (appVersionHolder.binding.appVersion as TextView).text = context?.getString(R.string.app_version_s,
                    "3.8.76")
            }
        }
    }

    /**
     * Every branch inflates with attachToRoot false, because RecyclerView attaches the row itself.
     * It then looks up each required child in a fixed order and, on the first null, throws a
     * NullPointerException naming that id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Id reported when a required child view is missing from the inflated layout
        var missingViewId = R.id.viewSeparator
        var missingId = R.id.heading
        // missingViewId and missingId track the id to report. Each is set just before or just
        // after the lookup it names, and any lookup that does not reassign it relies on its
        // starting value, R.id.viewSeparator or R.id.heading.
        return when (viewType) {
            TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.include_settings_message_item, parent, false)
                // If dividerView is missing, the else branch reports R.id.dividerView. If heading
                // is missing, missingId still holds R.id.heading. Each later lookup sets missingId
                // first, so the first absent view is the one reported.
                val dividerView = ViewBindings.findChildViewById<View>(view, R.id.dividerView)
                if (dividerView != null) {
                    val heading = ViewBindings.findChildViewById(view, R.id.heading) as TextView?
                    if (heading != null) {
                        missingId = R.id.headingWhatsapp
                        val headingWhatsapp = ViewBindings.findChildViewById(view, R.id.headingWhatsapp) as TextView?
                        if (headingWhatsapp != null) {
                            missingId = R.id.sms
                            val sms = ViewBindings.findChildViewById(view, R.id.sms) as TextView?
                            if (sms != null) {
                                missingId = R.id.switchCallNotify
                                val switchCallNotify =
                                    ViewBindings.findChildViewById(view, R.id.switchCallNotify) as SwitchCompat?
                                if (switchCallNotify != null) {
                                    missingId = R.id.switchWhatsappNotify
                                    val switchWhatsappNotify =
                                        ViewBindings.findChildViewById(view, R.id.switchWhatsappNotify) as SwitchCompat?
                                    if (switchWhatsappNotify != null) {
                                        missingId = R.id.switchWhatsappNotifyFromHr
                                        val switchWhatsappNotifyFromHr = ViewBindings.findChildViewById(
                                            view,
                                            R.id.switchWhatsappNotifyFromHr
                                        ) as SwitchCompat?
                                        if (switchWhatsappNotifyFromHr != null) {
                                            missingId = R.id.whatsApp
                                            val whatsApp = ViewBindings.findChildViewById(view, R.id.whatsApp) as TextView?
                                            if (whatsApp != null) {
                                                missingId = R.id.whatsAppFromHr
                                                val whatsAppFromHr =
                                                    ViewBindings.findChildViewById(view, R.id.whatsAppFromHr) as TextView?
                                                if (whatsAppFromHr != null) {
                                                    // The root must be a FrameLayout or this cast fails.
                                                    // The two switches are passed separately so that
                                                    // onBindViewHolder can read and wire them.
                                                    val binding = ChoiceItemBinding(
                                                        view as FrameLayout, dividerView, heading,
                                                        headingWhatsapp, sms, switchCallNotify, switchWhatsappNotify,
                                                        switchWhatsappNotifyFromHr, whatsApp, whatsAppFromHr, 9
                                                    )
                                                    return ItemViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.dividerView
                }
                // getResourceName returns the full "package:type/entry" form. For example, a
                // missing sms view gives "Missing required view with ID: <package>:id/sms".
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            TYPE_SOCIAL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.include_settings_social_item, parent, false)
                val heading = ViewBindings.findChildViewById(view, R.id.heading) as TextView?
                if (heading != null) {
                    missingId = R.id.ivFacebook
                    val ivFacebook = ViewBindings.findChildViewById(view, R.id.ivFacebook) as ImageView?
                    if (ivFacebook != null) {
                        missingId = R.id.logo2
                        val logo2 = ViewBindings.findChildViewById(view, R.id.logo2) as TextView?
                        if (logo2 != null) {
                            // A social row gets a holder but no per-bind work: onBindViewHolder
                            // only casts it.
                            val binding1 = t_2(view as FrameLayout, heading, ivFacebook, logo2)
                            return BindingViewHolder2(binding1)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Unlike the message branch, this one records the missing id in the else branches
            // after each failed lookup, but the result is the same: the first absent view in the
            // order heading, tvRateUs, tvRateUs2, tvShare, tvShare2, viewSeparator is the one
            // reported.
            TYPE_APP_SHARE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.include_settings_like_item, parent, false)
                val heading = ViewBindings.findChildViewById(view, R.id.heading) as TextView?
                if (heading != null) {
                    val tvRateUs = ViewBindings.findChildViewById(view, R.id.tvRateUs) as Chip?
                    if (tvRateUs != null) {
                        val tvRateUs2 = ViewBindings.findChildViewById(view, R.id.tvRateUs2) as TextView?
                        if (tvRateUs2 != null) {
                            val tvShare = ViewBindings.findChildViewById(view, R.id.tvShare) as Chip?
                            if (tvShare != null) {
                                val tvShare2 = ViewBindings.findChildViewById(view, R.id.tvShare2) as TextView?
                                if (tvShare2 != null) {
                                    // No else branch sets an id here, because missingViewId
                                    // already holds R.id.viewSeparator from its initial value.
                                    val viewSeparator = ViewBindings.findChildViewById<View>(view, R.id.viewSeparator)
                                    if (viewSeparator != null) {
                                        val binding2 = y3_2(
                                            view as FrameLayout, heading, tvRateUs, tvRateUs2, tvShare,
                                            tvShare2, viewSeparator, 24
                                        )
                                        // The holder gets this adapter so that onBindViewHolder
                                        // can build AdapterClickListener instances from
                                        // holder.adapter.
                                        return SettingsItemHolder(this, binding2)
                                    }
                                } else {
                                    missingViewId = R.id.tvShare2
                                }
                            } else {
                                missingViewId = R.id.tvShare
                            }
                        } else {
                            missingViewId = R.id.tvRateUs2
                        }
                    } else {
                        missingViewId = R.id.tvRateUs
                    }
                } else {
                    missingViewId = R.id.heading
                }
                val resourceName = view.resources.getResourceName(missingViewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // This layout's root is a ConstraintLayout, not a FrameLayout, and it uses its own
            // local id tracker starting at R.id.deactivateAccount.
            TYPE_PROFILE_MANAGEMENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.include_settings_profile_item, parent, false)
                var profileMissingId = R.id.deactivateAccount
                val deactivateAccount = ViewBindings.findChildViewById(view, R.id.deactivateAccount) as TextView?
                if (deactivateAccount != null) {
                    profileMissingId = R.id.signOut
                    val signOut = ViewBindings.findChildViewById(view, R.id.signOut) as TextView?
                    if (signOut != null) {
                        val binding3 = TitleSubtitleBinding(view as ConstraintLayout, deactivateAccount, signOut, 0)
                        return ItemViewHolder2(this, binding3)
                    }
                }
                val resourceName = view.resources.getResourceName(profileMissingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // The lookup order is heading, tvContactUs, tvContactUs2, tvPrivacy, tvTerms,
            // viewSeparator, viewSeparator1. If viewSeparator is missing, the initial
            // R.id.viewSeparator is reported.
            TYPE_HELP -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.include_settings_help_item, parent, false)
                val heading = ViewBindings.findChildViewById(view, R.id.heading) as TextView?
                if (heading != null) {
                    val tvContactUs = ViewBindings.findChildViewById(view, R.id.tvContactUs) as TextView?
                    if (tvContactUs != null) {
                        val tvContactUs2 = ViewBindings.findChildViewById(view, R.id.tvContactUs2) as TextView?
                        if (tvContactUs2 != null) {
                            val tvPrivacy = ViewBindings.findChildViewById(view, R.id.tvPrivacy) as TextView?
                            if (tvPrivacy != null) {
                                val tvTerms = ViewBindings.findChildViewById(view, R.id.tvTerms) as TextView?
                                if (tvTerms != null) {
                                    val viewSeparator = ViewBindings.findChildViewById<View>(view, R.id.viewSeparator)
                                    if (viewSeparator != null) {
                                        // This is set before the lookup, so a null viewSeparator1
                                        // falls through and reports its own id.
                                        missingViewId = R.id.viewSeparator1
                                        val viewSeparator1 = ViewBindings.findChildViewById<View>(view, R.id.viewSeparator1)
                                        if (viewSeparator1 != null) {
                                            val binding4 = b_2(
                                                view as FrameLayout, heading, tvContactUs, tvContactUs2,
                                                tvPrivacy, tvTerms, viewSeparator, viewSeparator1, 18
                                            )
                                            return FrameViewHolder(this, binding4)
                                        }
                                    }
                                } else {
                                    missingViewId = R.id.tvTerms
                                }
                            } else {
                                missingViewId = R.id.tvPrivacy
                            }
                        } else {
                            missingViewId = R.id.tvContactUs2
                        }
                    } else {
                        missingViewId = R.id.tvContactUs
                    }
                } else {
                    missingViewId = R.id.heading
                }
                val resourceName = view.resources.getResourceName(missingViewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // This branch checks a single child and returns the holder as the when value instead
            // of with an early return.
            TYPE_APP_VERSION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.include_settings_app_version_item, parent, false)
                val appVersion = ViewBindings.findChildViewById(view, R.id.appVersion) as TextView?
                if (appVersion == null) {
                    val resourceName = view.resources.getResourceName(R.id.appVersion)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The root must be a ConstraintLayout for this cast to succeed.
                val binding5 = AppVersionItemBinding(29, view as ConstraintLayout, appVersion)
                BindingViewHolder(binding5)
            }

            else -> throw RuntimeException("Undefined View")
        }
    }

    /**
     * sendFeedbackEmail takes the adapter only to reach its nullable context.
     */
    companion object {
        /**
         * Logs the feedback event and opens a mail chooser prefilled with user, device and app details.
         */
        @JvmStatic
        fun sendFeedbackEmail(adapter: SettingsAdapter) {
            // With a null context the analytics event is skipped, the mail body is still built,
            // and the final startActivity call does nothing.
            val context = adapter.context
            if (context != null) {
                context.logEventWithDefaults(
                    AnalyticsEvent.SETTINGS_FEEDBACK,
                    EventParams.create("other_city" to AppPreferences.isOtherCitySelected())
                )
            }
            // This builds an HTML block from Build fields and the os.version system property. For
            // example, it yields "OS API Level: " followed by Build.VERSION.SDK_INT, then
            // "Device:" and "Model (and Product):" lines, each separated by <br>.
            val deviceInfo = "<b>Device Info-</b><br> OS Version: " + System.getProperty("os.version") + "(" +
                    Build.VERSION.INCREMENTAL + ")" + "<br> OS API Level: " + Build.VERSION.SDK_INT +
                    "<br> Device: " + Build.DEVICE + "<br> Model (and Product): " + Build.MODEL +
                    " (" + Build.PRODUCT + ")"
            // The user's name and phone come from AppPreferences at call time. The version name
            // literal here must match the one shown in the app-version row.
            val mailBody =
                "<html><body><br><br>-------------------------------------------------------------<br>-Write above this line-<br><i><u><b>[Do not modify useful information for us.]</b></u></i><br>" +
                        ("<b>User Info-</b><br>User name: " + AppPreferences.getUserName() +
                                "<br>User phone: " + AppPreferences.getUserPhone()) +
                        "<br>" + deviceInfo +
                        "<br><b>App Info-</b><br>App version name: 3.8.76<br>App version code: 210030876<br></body></html>"
            // ACTION_SENDTO with a bare mailto: URI limits the matching apps to email clients,
            // while the recipients, CC and subject travel as extras.
            val intent = Intent("android.intent.action.SENDTO")
            intent.data = Uri.parse("mailto:")
            intent.putExtra("android.intent.extra.EMAIL", arrayOf("support@feedback.example"))
            intent.putExtra("android.intent.extra.CC", arrayOf("android@feedback.example"))
            intent.putExtra("android.intent.extra.SUBJECT", "[App Feedback] Workfinder App")
            // Html.fromHtml turns the markup into styled text, so mail apps that accept rich text
            // show bold and underlined parts instead of raw tags.
            intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(mailBody))
            // Wrapping the intent in createChooser makes the system show an app picker with this
            // title each time, instead of using a remembered default app.
            context?.startActivity(Intent.createChooser(intent, "We are here to help you"))
        }
    }
}
