package app.screening

import app.config.Callback
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import location.picker.CityBottomSheet

/**
 * What the city picker that [sheet] opened hands back: the city picked ([kind] 1, the about-you
 * editor) becomes the sheet's city, and its localities are asked for afresh.
 */
class CitySelectionListener(private val sheet: AboutUserBottomSheet, private val kind: Int) : Callback {

    override fun onResult(result: Any?) {
        val picker = sheet.childFragmentManager.findFragmentByTag("CityBottomSheet") as? CityBottomSheet ?: return
        val picked = picker.pendingSelection ?: return
        val city = sheet.cities?.firstOrNull { it.name == picked.name } ?: return
        if (kind == 1) sheet.onCitySelected(city)
    }
}
