package com.lanletra.jobs.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.callbacks2.SignOutListener
import app.config.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.data.classes.AppLocale
import java.util.Locale

/**
 * The app language sheet: lists the languages the app offers, each in its own script, with the
 * current one checked. Picking another stores it as the app language and closes the sheet; the
 * opener's [languageChangeListener] is told, or, without one (the sign-in screen), the activity is
 * recreated so that it shows the new language.
 */
class AppLanguageBottomSheet : BottomSheetDialogFragment() {

    var languageChangeListener: SignOutListener? = null

    /** The screen that opened the sheet. */
    var source: String = "login"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_app_language, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = view.findViewById<RadioGroup>(R.id.languageRadioGroup)
        val current = Locale.forLanguageTag(AppPreferences.getAppLanguage())
        languages.forEach { (locale, label) ->
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = label
            button.tag = locale
            group.addView(button)
            if (locale == current) group.check(button.id)
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val locale = radioGroup.findViewById<RadioButton>(checkedId)?.tag as Locale?
            if (locale != null) onLanguagePicked(locale)
        }
    }

    private fun onLanguagePicked(locale: Locale) {
        val changed = locale.toLanguageTag() != AppPreferences.getAppLanguage()
        AppPreferences.setAppLanguage(locale.toLanguageTag())
        dismiss()
        if (!changed) return
        val listener = languageChangeListener
        if (listener != null) listener.onSignOut() else activity?.recreate()
    }

    companion object {
        /** The offered languages with their labels, as the sign-in screen's language chip names them. */
        val languages: List<Pair<Locale, String>> = listOf(
            AppLocale.english to "English",
            AppLocale.hinglish to "Thoda English",
            AppLocale.hindi to "हिंदी में",
            AppLocale.marathi to "मराठी",
            AppLocale.bengali to "বাংলা",
            AppLocale.kannada to "ಕನ್ನಡ",
            AppLocale.tamil to "தமிழ்",
            AppLocale.telugu to "తెలుగు",
            AppLocale.gujarati to "ગુજરાતી"
        )
    }
}
