/*
 * Shows QuestionAnswer items in a RecyclerView, each as a question text with one chip for each
 * option, and keeps the choices inside the option objects themselves. update copies the list and
 * redraws every row. A chip tap marks its option as the only selected one and calls onAnswered
 * with the row's current position.
 */
package com.lanletra.jobs.ui.peldera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.QuestionAnswer

/**
 * The TAMO screening's questions, each with its options as chips; a tapped chip becomes the
 * question's one selected option, and [onAnswered] hears the question's position.
 */
class TamoQuestionAdapter(private val onAnswered: (Int) -> Unit) : RecyclerView.Adapter<TamoQuestionAdapter.Holder>() {

    /** The questions shown, with the user's choices in their options. */
    var answers: List<QuestionAnswer?>? = null
        private set

    class Holder(val binding: ItemTamoQuestionBinding) : RecyclerView.ViewHolder(binding.root)

    fun update(questions: List<QuestionAnswer?>) {
        /**
         * A copy, so later changes to the caller's list reach the adapter only through another
         * update.
         */
        answers = questions.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = answers?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTamoQuestionBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = answers?.get(position) ?: return
        holder.binding.questionText.text = question.question
        val group = holder.binding.chipGroup
        // Recycled holders keep their old chips, so the group is emptied before each bind.
        group.removeAllViews()
        question.options.orEmpty().forEach { option ->
            val chip = LayoutInflater.from(group.context).inflate(R.layout.chip_yellow_selection, group, false) as Chip
            chip.text = option?.value
            chip.isChecked = option?.selected == true
            chip.setOnClickListener {
                // Identity comparison selects just the tapped option, so two equal options never
                // both become selected.
                question.options?.forEach { it?.selected = it === option }
                chip.isChecked = true
                // bindingAdapterPosition gives the row's place at tap time, not the position it
                // was bound at.
                onAnswered(holder.bindingAdapterPosition)
            }
            group.addView(chip)
        }
    }
}
