package app.ui.feedback

import androidx.recyclerview.widget.RecyclerView
import app.bindings.AppliedJobReferralBinding

/** An applied job's referral row of the applies list; ReferralChipBinder sets its chips. */
class AppliedJobViewHolder(val adapter: ResponsesAdapter, val binding: AppliedJobReferralBinding) :
    RecyclerView.ViewHolder(binding.root)
