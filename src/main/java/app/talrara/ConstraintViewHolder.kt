/*
 * Row holder for a TalraRaAdapter list; the binding root must be a ConstraintLayout, or
 * construction throws a cast exception.
 */
package app.talrara

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.databinding.RvJobsBusmetroDistanceBinding

class ConstraintViewHolder(val adapter: TalraRaAdapter, val binding: RvJobsBusmetroDistanceBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
