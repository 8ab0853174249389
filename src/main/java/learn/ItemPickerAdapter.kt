/*
 * Spinner adapter that shows each entry's toString() in a text row and can block one chosen
 * position in the drop-down through selectedPosition.
 */
package learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.bindings.SpinnerExpItemBinding
import com.lanletra.jobs.R

/**
 * Resource id 0 is passed because both getView and getDropDownView inflate rows from the binding
 * themselves.
 */
class ItemPickerAdapter(context: Context, expList: List<Any?>) :
    ArrayAdapter<Any?>(context, 0, expList) {

    var selectedPosition = -1

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            view = SpinnerExpItemBinding.inflateDropdown(inflater, parent).root
        } else {
            view = convertView
        }
        val tv = view.findViewById<TextView>(R.id.textView)
        // A null entry shows the text "null", because Kotlin's toString() on a null Any? returns
        // that string.
        tv.text = getItem(position).toString()

        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            view = SpinnerExpItemBinding.inflate(inflater, parent).root
        } else {
            view = convertView
        }
        val tv = view.findViewById<TextView>(R.id.textView)
        tv.text = getItem(position).toString()

        return view
    }

    /**
     * With selectedPosition at -1 every row is enabled; otherwise only that row is disabled.
     * Example: with selectedPosition 2, rows 0, 1 and 3 stay selectable and row 2 does not.
     */
    override fun isEnabled(position: Int): Boolean {
        return if (selectedPosition == -1) {
            true
        } else
            position != selectedPosition
    }
}
