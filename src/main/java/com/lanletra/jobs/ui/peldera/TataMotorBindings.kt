/*
 * View holders for three layouts: each class finds its views by id in the given root when it is
 * built, and its inflate inflates the layout against parent without attaching it.
 * TataMotorInfoFragment, TataMotorScreeningFragment and TamoQuestionAdapter build their screens on
 * these.
 */
package com.lanletra.jobs.ui.peldera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R

/** The views of fragment_tata_motor_info. */
class FragmentTataMotorInfoBinding(val root: View) {
    /**
     * Every property is read once in the constructor; a layout lacking one of these ids fails the
     * non-null type's check here, when the binding is built, not later when the view is used.
     */
    val backIcon: ImageView = root.findViewById(R.id.backIcon)
    val toolbarShare: TextView = root.findViewById(R.id.toolbarShare)
    val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    val banner: ImageView = root.findViewById(R.id.banner)
    val tnc: TextView = root.findViewById(R.id.tnc)
    val lottieScroll: ImageView = root.findViewById(R.id.lottieScroll)
    val clTataSubmit: ConstraintLayout = root.findViewById(R.id.clTataSubmit)
    val applyButton: Button = root.findViewById(R.id.applyButton)
    val appliedButton: Button = root.findViewById(R.id.appliedButton)
    val chipAction2: Chip = root.findViewById(R.id.chipAction2)

    companion object {
        // With attachToRoot false, parent only supplies layout parameters; the fragment puts root
        // into the hierarchy by returning it from onCreateView.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentTataMotorInfoBinding =
            FragmentTataMotorInfoBinding(inflater.inflate(R.layout.fragment_tata_motor_info, parent, false))
    }
}

/** The views of fragment_tata_motor_screening. */
class FragmentTataMotorScreeningBinding(val root: View) {
    val backIcon: ImageView = root.findViewById(R.id.backIcon)
    val questionsRV: RecyclerView = root.findViewById(R.id.questionsRV)
    val submitButton: Button = root.findViewById(R.id.submitButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentTataMotorScreeningBinding =
            FragmentTataMotorScreeningBinding(inflater.inflate(R.layout.fragment_tata_motor_screening, parent, false))
    }
}

/** The views of item_tamo_question. */
class ItemTamoQuestionBinding(val root: View) {
    /**
     * The adapter sets questionText and refills chipGroup on every bind.
     */
    val questionText: TextView = root.findViewById(R.id.questionText)
    val chipGroup: ChipGroup = root.findViewById(R.id.chipGroup)

    companion object {
        // Passing the RecyclerView as parent lets the row's layout parameters resolve against it,
        // while RecyclerView itself attaches the row.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemTamoQuestionBinding =
            ItemTamoQuestionBinding(inflater.inflate(R.layout.item_tamo_question, parent, false))
    }
}
