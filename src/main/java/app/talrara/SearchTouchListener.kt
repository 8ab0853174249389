package app.talrara

import android.view.MotionEvent
import android.view.View
import com.lanletra.jobs.ui.base.BaseFragment
import app.bottomsheets.KeyboardUtils
import app.config.AppPreferences
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import com.lanletra.jobs.ui.v4.home.HomeFragment

/**
 * Handles taps on the search input: mode 0 for the job feed, any other mode for home.
 */
class SearchTouchListener(
    private val fragment: BaseFragment,
    private val checkLocal: Boolean,
    private val mode: Int
) : View.OnTouchListener {

    /**
     * This always returns true, so the input never handles the touch itself. Focus and keyboard
     * are therefore driven here.
     */
    override fun onTouch(v: View, event: MotionEvent):
            Boolean {

        // Mode 0 needs a TalraRaFragment and other modes need a HomeFragment. A mismatched
        // fragment throws ClassCastException.
        when (mode) {
            0 -> {
                val talraRaFragment = fragment as TalraRaFragment
                // Only ACTION_UP acts, but down and move events are still consumed.
                if (event.action == MotionEvent.ACTION_UP) {

                    // Process only if tap is within the drawable for TextView
                    if (event.x > talraRaFragment.binding.searchInput.width - talraRaFragment.binding.searchInput.paddingRight - talraRaFragment.binding.searchInput.voiceSearchButton!!.intrinsicWidth) {
                        // For the check above, a width of 400, paddingRight of 16 and an icon 48
                        // wide make taps with x above 336 count as button taps.
                        if (talraRaFragment.binding.searchInput.text.toString().isBlank()) {
                            // With blank text and the flag off, a button tap does nothing but is
                            // still consumed.
                            if (AppPreferences.shouldRemoteAbSrpVoiceSearchApp()) {
                                TalraRaFragment.startVoiceSearch(talraRaFragment)
                            }
                        } else {
                            talraRaFragment.binding.searchInput.setText("")
                        }

                        // Stop processing event if it has been done
                        return true
                    } else {
                        // checkLocal reflects whether any loaded keyword was local.
                        if (checkLocal) {
                            talraRaFragment.binding.searchInput.showDropDown()
                        }
                        // Because the touch is consumed, the view would not take focus or show the
                        // keyboard on its own.
                        talraRaFragment.binding.searchInput.requestFocus()
                        KeyboardUtils.showKeyboard(talraRaFragment.context, talraRaFragment.binding.searchInput)
                    }
                }
            }
            else -> {
                // This mirrors the job feed branch, so changes must be made in both.
                val homeFragment = fragment as HomeFragment
                if (event.action == MotionEvent.ACTION_UP) {

                    // Process only if tap is within the drawable for TextView
                    if (event.x > HomeFragment.getBinding(homeFragment).searchInput.width - HomeFragment.getBinding(homeFragment).searchInput.paddingRight - HomeFragment.getBinding(homeFragment).searchInput.voiceSearchButton!!.intrinsicWidth) {
                        if (HomeFragment.getBinding(homeFragment).searchInput.text.toString().isBlank()) {
                            if (AppPreferences.shouldRemoteAbSrpVoiceSearchApp()) {
                                homeFragment.startVoiceSearch()
                            }
                        } else {
                            HomeFragment.getBinding(homeFragment).searchInput.setText("")
                        }

                        // Stop processing event if it has been done
                        return true
                    } else {
                        if (checkLocal) {
                            HomeFragment.getBinding(homeFragment).searchInput.showDropDown()
                        }
                        HomeFragment.getBinding(homeFragment).searchInput.requestFocus()
                        KeyboardUtils.showKeyboard(homeFragment.context, HomeFragment.getBinding(homeFragment).searchInput)
                    }
                }
            }
        }
        return true
    }
}
