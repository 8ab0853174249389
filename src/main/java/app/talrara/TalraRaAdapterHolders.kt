package app.talrara

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.databinding.ItemDashboardBannerPlaceholderBinding
import com.lanletra.jobs.databinding.ItemSrpJobForAllNeedFilterBinding
import com.lanletra.jobs.databinding.RvTalraRaBellyFilterItemBinding
import com.lanletra.jobs.databinding.TalraRaHeaderBinding

/** The results' quaravik banner row (view type 500). */
class PromoBannerViewHolder(val adapter: TalraRaAdapter, val binding: ItemDashboardBannerPlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The results' jobs-for-all-your-needs row (view type 1200). */
class JobForAllNeedViewHolder(val adapter: TalraRaAdapter, val binding: ItemSrpJobForAllNeedFilterBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The results' header row (view type 800); it binds no data. */
class LogMessage(val binding: TalraRaHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** The results' more-jobs row (view type 1900); it binds no data. */
class BellyFilterViewHolder(val binding: RvTalraRaBellyFilterItemBinding) : RecyclerView.ViewHolder(binding.root)
