package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Locality

/**
 * The locality picker of the registration: lists the localities it is given for the city
 * [cityName], and hands the one tapped to [onSelected] before it closes.
 */
class LocalityCityBottomSheet : BottomSheetDialogFragment() {

    var localities: ArrayList<Locality>? = null
    var cityName: String? = null
    var onSelected: ((Locality?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottomsheet_locality_city, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.localityPickerTitle).text =
            getString(R.string.registration_locality_picker_title, cityName.orEmpty())
        val list = view.findViewById<LinearLayout>(R.id.localityPickerList)
        localities.orEmpty().forEach { locality ->
            val row = layoutInflater.inflate(R.layout.item_locality_city, list, false) as TextView
            row.text = locality.name
            row.setOnClickListener {
                onSelected?.invoke(locality)
                dismiss()
            }
            list.addView(row)
        }
    }
}
