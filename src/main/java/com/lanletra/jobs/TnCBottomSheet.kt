package com.lanletra.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONArray

/**
 * The terms of a campaign as a bottom sheet: the lines of "tnc_list" (a JSON array of strings, or
 * plain text), else the TAMO partner's terms; close pops it.
 */
class TnCBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_tnc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = arguments?.getString("tnc_list")
        val lines = list?.let { text ->
            runCatching { JSONArray(text).let { array -> (0 until array.length()).map { "• " + array.optString(it) } } }
                .getOrDefault(listOf(text))
        }
        view.findViewById<TextView>(R.id.tncText).text =
            lines?.joinToString("\n") ?: getString(R.string.tata_motor_tnc_text)
        view.findViewById<Button>(R.id.tncClose).setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
}
