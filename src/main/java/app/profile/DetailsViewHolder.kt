/*
 * Fills the profile's basic-details card from stored preferences and the adapter's data, and wires
 * its tap targets. bindDetails goes through qualification, languages, salary, email, gender and
 * age in that order. An unset field shows the add string in teal with the 600-weight font and a
 * ProfileAddCtaClickHandler holding that field's index (5, 6, 0, 1, 2, 3). A set field shows its
 * value in color263838 with the 400-weight font. The salary field also drives an update prompt
 * taken from adapter.updateAlarm, and openEditSection, on the instance or the companion, routes
 * through the adapter's actionHandler to the basic details bottom sheet.
 */
package app.profile

import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.HomeScreenBinding
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.ui.FontLoader
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.getFormattedString
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import androidx.core.content.ContextCompat as ColorCompat
import java.util.Locale
import viewutils.setOnSafeClickListener

class DetailsViewHolder(private val adapter: ProfileAdapter, val binding: HomeScreenBinding): RecyclerView.ViewHolder(binding.rootView) {

    fun bindDetails() {
        val frameLayout = binding.rootView as FrameLayout
        val context = frameLayout.context
        val companyName = binding.firstLabel
        // The first label is set to a fixed bullet on every bind, independent of any preference.
        companyName.setText("•")

        val eduTv = binding.appBarView as TextView
        // A null or empty minimum qualification counts as unset; the subject is consulted only
        // once a qualification exists.
        val qualification = AppPreferences.getMinQualification()
        if (qualification.isNullOrEmpty()) {
            eduTv.text = context?.getString(R.string.add)
            eduTv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_600)
            }
            context?.let { eduTv.setTextColor(ColorCompat.getColor(it, R.color.colorTeal)) }
            eduTv.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 5))
        } else {
            val subject = AppPreferences.getSubject()

            // With a subject, both values go into qualification_in_subject, e.g. "Graduate" and
            // "Commerce" as its two arguments; without one the bare qualification is shown.
            if (!subject.isNullOrEmpty()) {
                eduTv.text =
                    context?.getString(
                        R.string.qualification_in_subject,
                        AppPreferences.getMinQualification(),
                        AppPreferences.getSubject()
                    )
            } else {
                eduTv.text = AppPreferences.getMinQualification()
            }
            context?.let { eduTv.setTextColor(ColorCompat.getColor(it, R.color.color263838)) }
            eduTv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_400)
            }
            // Filled fields get an empty listener in place of the add handler, since a recycled
            // holder may still carry one from an earlier bind.
            eduTv.setOnSafeClickListener { }
        }

        val languages = adapter.languages
        val langTv = binding.collapsingView as TextView
        // Emptiness is judged on the whole adapter list, before any filtering by selection.
        if (languages.isNullOrEmpty()) {
            langTv.text = context?.getString(R.string.add)
            langTv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_600)
            }
            context?.let { langTv.setTextColor(ColorCompat.getColor(it, R.color.colorTeal)) }
            langTv.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 6))
        } else {
            // Only selected entries are named, in list order: Hindi selected, English not, Tamil
            // selected gives "Hindi, Tamil". A non-empty list with none selected leaves the text
            // blank instead of showing add.
            val langList = languages?.filter { it?.isSelected == true }?.map { it?.name }
            context?.let { langTv.setTextColor(ColorCompat.getColor(it, R.color.color263838)) }
            langTv.text = langList?.joinToString(separator = ", ", prefix = "", postfix = "")
            langTv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_400)
            }
            langTv.setOnSafeClickListener { }
        }

        val pref = AppPreferences.getSalary()
        val salTv = binding.extraView as TextView
        // A stored salary of 0 is treated as unset.
        if (pref == 0) {
            salTv.text = context?.getString(R.string.add)
            salTv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_600)
            }
            context?.let { salTv.setTextColor(ColorCompat.getColor(it, R.color.colorTeal)) }
            salTv.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 0))
        } else {
            context?.let { salTv.setTextColor(ColorCompat.getColor(it, R.color.color263838)) }
            // The raw salary number is the argument of the _s_per_month string.
            salTv.text = context?.let { getFormattedString(it, R.string._s_per_month, pref) }

            salTv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_400)
            }
            salTv.setOnSafeClickListener { }

            val updateAlarm = adapter.updateAlarm
            // The update prompt row is shown only when updateAlarm.salary.shouldShow is true; a
            // null alarm or salary hides it, and each bind that shows it logs PROFILE_ALARM_SHOWN
            // again.
            val shouldShow = updateAlarm?.salary?.shouldShow == true
            val sal_rl = binding.shimmerLayout as RelativeLayout
            if (shouldShow) {
                context?.let {
                    val params = EventParams.toBundle(
                        "section" to "salary",
                        "other_city" to AppPreferences.isOtherCitySelected()
                    )
                    it.logEventWithDefaults(AnalyticsEvent.PROFILE_ALARM_SHOWN, params)
                }
                sal_rl.showView()
            } else {
                sal_rl.hideView()
            }
            // When the salary is 0 this whole block is skipped, so the prompt row keeps whatever
            // visibility and text it had before.
            val sal_sal_tv = binding.chipGroup as TextView
            sal_sal_tv.text =  updateAlarm?.salary?.text
        }

        val email_tv = binding.firstSection as TextView
        // Trimming before the check makes a whitespace-only email count as unset.
        val email = AppPreferences.getEmail()?.trim()
        if (email.isNullOrEmpty()){
            email_tv.text = context?.getString(R.string.add)
            email_tv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_600)
            }
            context?.let { email_tv.setTextColor(ColorCompat.getColor(it, R.color.colorTeal)) }
            email_tv.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 1))
        } else {
            email_tv.text = AppPreferences.getEmail()?.trim()
            email_tv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_400)
            }
            context?.let { email_tv.setTextColor(ColorCompat.getColor(it, R.color.color263838)) }
            email_tv.setOnSafeClickListener { }
        }

        val gender_tv = binding.secondSection as TextView
        val gender = AppPreferences.getGender()
        if (gender.isNullOrEmpty()){
            gender_tv.text = context?.getString(R.string.add)
            gender_tv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_600)
            }
            context?.let { gender_tv.setTextColor(ColorCompat.getColor(it, R.color.colorTeal)) }
            gender_tv.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 2))
        } else {
            context?.let { gender_tv.setTextColor(ColorCompat.getColor(it, R.color.color263838)) }
            var text = AppPreferences.getGender().toString()
            if (text.isNotEmpty()) {
                // Only the first character changes, using the default locale: "female" becomes
                // "Female", while "MALE" stays as is.
                text = text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }
            gender_tv.text = text
            gender_tv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_400)
            }
            gender_tv.setOnSafeClickListener { }
        }

        val age_tv = binding.contentContainer as TextView
        val age = AppPreferences.getAge()
        // An age of 0 is treated as unset; otherwise the number goes into age_in_years as a
        // string, e.g. 27 becomes "27".
        if (age == 0){
            age_tv.text = context?.getString(R.string.add)
            age_tv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_600)
            }
            context?.let { age_tv.setTextColor(ColorCompat.getColor(it, R.color.colorTeal)) }
            age_tv.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 3))
        } else {
            context?.let { age_tv.setTextColor(ColorCompat.getColor(it, R.color.color263838)) }
            age_tv.text = context?.let { getFormattedString(it, R.string.age_in_years, "${AppPreferences.getAge()}") }

            age_tv.typeface = context?.let {
                FontLoader.loadFont(it, R.font.sourcepro_400)
            }
            age_tv.setOnSafeClickListener { }
        }

        // The avatar always gets the add handler with index 4, whatever is stored.
        binding.avatarImage.setOnSafeClickListener(ProfileAddCtaClickHandler(this, 4))

        val salUpdate = binding.recyclerView as TextView
        // Salary update text and logo image share ProfileClickHandler2, told apart by kind 0 and
        // 1.
        salUpdate.setOnSafeClickListener(ProfileClickHandler2(target = context, binding = this, data = adapter, kind = 0))

        binding.logoImage.setOnSafeClickListener(ProfileClickHandler2(target = context, binding = this, data = adapter, kind = 1))
    }

    /** Opens the basic details sheet at the section named [tag]. */
    fun openEditSection(tag: String) = openEditSection(this, tag)

    companion object {
        @JvmStatic
        fun openEditSection(sectionToAction:  DetailsViewHolder, tag: String) {
            // Opens the sheet with section set to the tag and source "profile_edit"; with no
            // actionHandler nothing happens.
            sectionToAction.adapter.actionHandler?.navigateTo(R.id.action_profileFragment_to_basicDetailsBottomSheet, EventParams.toBundle(
                "section" to tag,  "source" to "profile_edit"))
        }
    }
}
