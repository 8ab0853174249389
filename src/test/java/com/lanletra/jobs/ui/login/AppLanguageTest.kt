/*
 * Robolectric test that the language picked on the sign-in screen's language sheet is saved and
 * applied to the screen. It opens the sheet, finds it among the fragments down to two levels of
 * nesting, and taps the Hindi radio button. It then checks the stored language code and looks for
 * a Hindi string among the screen's texts.
 */
package com.lanletra.jobs.ui.login

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.AppPreferences
import com.lanletra.jobs.AppHost
import com.lanletra.jobs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    private val host = AppHost().startServer()

    @After
    fun stop() = host.stop()

    /**
     * Collects only leaf TextViews: a ViewGroup contributes its children's texts and never its
     * own.
     */
    private fun texts(root: View): List<String> =
        if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.text?.toString())

    @Test
    fun theLanguageChosenOnTheSignInSheetShowsTheScreenInIt() {
        host.launch()
        host.current.findViewById<View>(R.id.localizer).performClick()
        host.settle()
        // The sheet can sit in the activity's fragments, their children or their grandchildren, so
        // all three levels are searched.
        val sheet = (host.current as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments } }
            .first { it is AppLanguageBottomSheet }
        val group = sheet.requireView().findViewById<RadioGroup>(R.id.languageRadioGroup)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "हिंदी में" }.performClick()
        host.settle()

        // Only the part before '-' is compared, so both "hi" and a regional form such as "hi-IN"
        // pass.
        assertEquals("hi", AppPreferences.getAppLanguage().substringBefore('-'))
        val onScreen = texts(host.current.window.decorView)
        assertEquals(true, "अपने पास नौकरी खोजें" in onScreen)
    }
}
