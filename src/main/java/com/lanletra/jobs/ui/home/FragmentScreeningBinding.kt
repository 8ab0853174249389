/*
 * A hand-written view holder for fragment_screening. inflate inflates the layout without attaching
 * it to the parent, and the constructor finds the four views by id once. If the layout lacks any
 * of these ids, construction fails with a null error.
 */
package com.lanletra.jobs.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R

/** The views of fragment_screening. */
class FragmentScreeningBinding(val root: View) {
    val backIcon: ImageView = root.findViewById(R.id.backIcon)
    val questionsRv: RecyclerView = root.findViewById(R.id.screeningQuestionsRv)
    val errorText: TextView = root.findViewById(R.id.screeningError)
    val submitButton: Button = root.findViewById(R.id.screeningSubmit)

    companion object {
        // The fragment returns root from onCreateView, and its container then attaches it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentScreeningBinding =
            FragmentScreeningBinding(inflater.inflate(R.layout.fragment_screening, parent, false))
    }
}
