/*
 * Handles a tap on a category row. It tints one chip with the primary colour and gives it white
 * text, then tells TalraRaAdapter's onJobClick which chip was tapped (true or false). Finally it
 * hides dropEducation, downEducation and fraudView. All views come from the holder's binding.
 */
package app.talrara

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.hideView
import com.lanletra.jobs.R
import androidx.core.content.ContextCompat

/**
 * kind picks the branch: 0 acts on chipYes and reports true, and any other value acts on chipNo
 * and reports false.
 */
internal class CategoryTintClickAction(
    private val holder: CategoryViewHolder,
    private val adapter: TalraRaAdapter,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val binding = holder.binding
        when (kind) {
            0 -> {
                binding.chipYes.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
                binding.chipYes.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
                // onJobClick is nullable, so when it is unset the chip is still tinted and the
                // views still hidden.
                adapter.onJobClick?.invoke(true)
                binding.dropEducation!!.hideView()
                binding.downEducation!!.hideView()
                (binding.fraudView as ConstraintLayout).hideView()
            }
            else -> {
                (binding.chipNo as Button).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
                (binding.chipNo as Button).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
                adapter.onJobClick?.invoke(false)
                binding.dropEducation!!.hideView()
                binding.downEducation!!.hideView()
                (binding.fraudView as ConstraintLayout).hideView()
            }
        }
    }
}
