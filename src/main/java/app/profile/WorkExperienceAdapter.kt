/*
 * Fills a RecyclerView with work-experience cards, one per WorkExperience. onCreateViewHolder
 * looks up each required child view and packs them into a b_2 binding held by
 * WorkExperienceViewHolder. onBindViewHolder writes the two header texts, shows either the e view
 * or the d and f views depending on whether the item has sub-entries, and rebuilds f from those
 * entries. Clicks on e and d go through the click handlers to listener, which is read at click
 * time, so it can be set after binding.
 */
package app.profile

import android.content.Context
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewLookup
import viewutils.setOnSafeClickListener as setOnClickAction
import app.util2.hideView
import app.util2.showView
import com.appsflyer.R.id as ViewIds
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExperience

/**
 * items is a plain var, so replacing it does not notify the adapter by itself.
 */
class WorkExperienceAdapter(
    val context: Context,
    var items: ArrayList<WorkExperience?>?
) : RecyclerView.Adapter<WorkExperienceViewHolder>() {

    /**
     * When null, taps on e and d only log their event.
     */
    var listener: WorkExperienceEditor? = null

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: WorkExperienceViewHolder, position: Int) {
        // A null entry in items still binds: item is null, so the header texts become null and the
        // empty-state branch below runs.
        val item = items?.get(position)
        val binding = holder.binding
        (binding.h as TextView).text = "-"
        (binding.i as TextView).text = "-"
        (binding.h as TextView).text = item?.roleTitle
        (binding.i as TextView).text = item?.roleYears

        // isNullOrEmpty is true for a null item, a null list and an empty list alike; only a list
        // with at least one entry shows d and f.
        if (item?.items.isNullOrEmpty()) {
            (binding.e as TextView).showView()
            (binding.d as ImageView).hideView()
            (binding.f as LinearLayout).hideView()
        } else {
            (binding.e as TextView).hideView()
            (binding.d as ImageView).showView()
            (binding.f as LinearLayout).showView()
        }

        (binding.f as LinearLayout).removeAllViews()
        // f is emptied just above so that a recycled holder drops the entries of the row it showed
        // before; each entry then gets a newly inflated view, so f ends up with one child per
        // element.
        item?.items?.forEach { element ->
            val entryView = if (element.isCurrent) {
                // Current positions use their own layout; both layouts must contain itemTitle,
                // itemCompany and itemExp, because the lookups below treat them as non-null.
                LayoutInflater.from(context).inflate(R.layout.include_work_experience_cc_item, null, false)
            } else {
                LayoutInflater.from(context).inflate(R.layout.include_work_experience_item, null, false)
            }
            val itemTitle = entryView.findViewById<TextView>(R.id.itemTitle)
            val itemCompany = entryView.findViewById<TextView>(R.id.itemCompany)
            val itemExp = entryView.findViewById<TextView>(R.id.itemExp)
            itemTitle.text = element.title
            // A null or zero period hides the duration; the company shows either way. For example,
            // a past role with periodText "2 yrs" shows "• 2 yrs".
            itemCompany.text = if (element.isCurrent) "Working at " + element.company else element.company
            if (element.period != null) {
                if (element.period == 0) {
                    itemExp.hideView()
                } else {
                    itemExp.showView()
                    if (element.isCurrent) {
                        // For a current role with period 3 and periodText "3 yrs", the lines read
                        // "Working at" plus the company name, and "Since 3 yrs".
                        itemExp.text = "Since " + element.periodText
                    } else {
                        itemExp.text = "\u2022 " + element.periodText
                    }
                }
            } else {
                itemExp.hideView()
            }
            (binding.f as LinearLayout).addView(entryView)
        }

        (binding.e as TextView).setOnClickAction(WorkExperienceClickHandler(context, holder.adapter, item))
        (binding.d as ImageView).setOnClickAction(WorkExperienceClickHandlerEdit(context, item, holder.adapter))
        // This handler and the two above are set on every bind, so a recycled row never keeps a
        // handler built for an earlier item.
        holder.itemView.setOnClickAction(ProfileClickActions.ITEM_CLICK)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkExperienceViewHolder {
        // Inflating against parent gives the root proper layout params, while false leaves
        // attaching the view to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_profile_work_experience_item,
            parent,
            false
        )
        // id reported when a required child view is missing
        var missingId = ViewIds.icon
        // missingId always holds the id about to be looked up, so a null result leaves that id for
        // the exception at the end; for example, a missing tvAddCompany is reported by name. The
        // icon id comes from a separately aliased R class.
        val icon = ViewLookup.findChildViewById(view, ViewIds.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.ivEdit
            val ivEdit = ViewLookup.findChildViewById(view, R.id.ivEdit) as ImageView?
            if (ivEdit != null) {
                missingId = R.id.tvAddCompany
                val tvAddCompany = ViewLookup.findChildViewById(view, R.id.tvAddCompany) as TextView?
                if (tvAddCompany != null) {
                    missingId = R.id.workExItemParent
                    val workExItemParent = ViewLookup.findChildViewById(view, R.id.workExItemParent) as LinearLayout?
                    if (workExItemParent != null) {
                        missingId = R.id.workExLayout
                        val workExLayout = ViewLookup.findChildViewById(view, R.id.workExLayout) as ConstraintLayout?
                        if (workExLayout != null) {
                            missingId = R.id.workExRoleTitle
                            val workExRoleTitle = ViewLookup.findChildViewById(view, R.id.workExRoleTitle) as TextView?
                            if (workExRoleTitle != null) {
                                missingId = R.id.workExRoleYears
                                val workExRoleYears = ViewLookup.findChildViewById(view, R.id.workExRoleYears) as TextView?
                                if (workExRoleYears != null) {
                                    // The layout's root must be a ConstraintLayout for this cast
                                    // to succeed.
                                    val binding = b_2(
                                        view as ConstraintLayout,
                                        icon, ivEdit, tvAddCompany, workExItemParent, workExLayout,
                                        workExRoleTitle, workExRoleYears, 20
                                    )
                                    return WorkExperienceViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
