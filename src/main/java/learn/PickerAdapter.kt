/*
 * Spinner adapter that shows text entries, and exposes one BehaviorSubject, starting at 0, under
 * two names: positionState and resultCount.
 */
package learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.bindings.SpinnerExpItemBinding
import com.lanletra.jobs.R
import android.content.Context
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList

/**
 * toMutableList makes a new list, so ArrayAdapter's add or remove calls change that copy and leave
 * the caller's expList as it was.
 */
class PickerAdapter(context: Context, expList: ArrayList<out Any?>) :
    ArrayAdapter<Any?>(context, 0, expList.toMutableList()) {

    /**
     * Being a BehaviorSubject, it replays its latest value, 0 until another is pushed, to each new
     * subscriber.
     */
    val positionState: BehaviorSubject<Int>

    /** The count of suggestions, under the name the work experience editor reads. */
    val resultCount: BehaviorSubject<Int> get() = positionState

    init {
        // Starts out holding 0 as its current value
        // The initial 0 is stored before the adapter is used.
        val subject = BehaviorSubject.createDefault(0)
        positionState = subject
    }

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
        // Every entry must be a CharSequence or null; any other type throws ClassCastException
        // here, and a null entry leaves the row blank.
        tv.text = getItem(position) as CharSequence?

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
            // The closed spinner row uses the plain inflate call, while drop-down rows use
            // inflateDropdown of the same binding.
            view = SpinnerExpItemBinding.inflate(inflater, parent).root
        } else {
            view = convertView
        }
        val tv = view.findViewById<TextView>(R.id.textView)
        tv.text = getItem(position) as CharSequence?

        return view
    }
}
