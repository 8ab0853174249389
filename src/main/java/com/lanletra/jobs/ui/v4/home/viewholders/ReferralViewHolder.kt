package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.ReferralModel
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.v4.home.HomeRowViews
import com.lanletra.jobs.ui.v4.home.ReferralListener
import extensions.setOnDebouncedClickListener

/** The referral banner: it invites the user to refer friends; the banner and its button open its task. */
class ReferralViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)
    private var listener: ReferralListener? = null

    /** What a tap on the banner or its button does for the banner bound now. */
    var onReferralClick: () -> Unit = {}

    fun setListener(listener: ReferralListener) {
        this.listener = listener
    }

    fun bind(model: BaseModel) {
        val referral = model as? ReferralModel ?: return
        val data = referral.referralData
        if (!data.visible) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        val context = itemView.context
        views.setText(views.title, data.task?.header ?: context.getString(R.string.home_referral_title))
        views.setText(views.text, data.task?.description)
        views.action?.text = data.task?.cta ?: context.getString(R.string.home_row_open)
        onReferralClick = { listener?.onReferralClick(data.task) }
        views.action?.setOnDebouncedClickListener(action = ActionClickOne(this))
        itemView.setOnDebouncedClickListener(action = ActionClickTwo(this))
    }
}
