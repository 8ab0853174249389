package jobdetails

import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.models.ProfileItemType
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import jobdetail.CallFeedbackBottomSheet
import uiutils.fromHtml

/** One card of the job details list: its name and its kind. */
data class CardItem(val title: String, val type: ProfileItemType)

/**
 * The job details screen's cards, in the order of [items], drawn from [job]: the header, the job's
 * title, company and salary, its description, the interview details, the commute and the report
 * card.
 */
class JobDetailsAdapter(var items: ArrayList<CardItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var job: Job? = null
    var isJodOfDay: Boolean = false
    var onJobClick: () -> Unit = {}
    var onApplyClick: () -> Unit = {}
    var onShareClick: () -> Unit = {}
    private var recyclerView: RecyclerView? = null

    /** A card that shows a title and up to three lines, with an optional action. */
    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.jd_section_title)
        val lines: List<TextView> = listOf(
            view.findViewById(R.id.jd_section_line1),
            view.findViewById(R.id.jd_section_line2),
            view.findViewById(R.id.jd_section_line3),
        )
        val action: Chip = view.findViewById(R.id.jd_section_action)

        fun bind(heading: String?, vararg texts: CharSequence?) {
            title.text = heading
            title.visibility = if (heading.isNullOrEmpty()) View.GONE else View.VISIBLE
            lines.forEachIndexed { index, line ->
                val text = texts.getOrNull(index)
                line.text = text
                line.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            action.visibility = View.GONE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ProfileItemType.values()[viewType]) {
            ProfileItemType.TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_jd_header, parent, false) as ViewGroup
                JobHeaderViewHolder(
                    this,
                    b_2(view, view.findViewById(R.id.jd_header_back), null, null, null, null,
                        view.findViewById(R.id.jd_header_share), view.findViewById(R.id.jd_header_greeting), 0)
                )
            }
            ProfileItemType.MOBILITY -> {
                val view = inflater.inflate(R.layout.item_jd_mobility, parent, false) as ViewGroup
                MobilityViewHolder(
                    b_2(view, view.findViewById(R.id.jd_mobility_bus), null, null, null,
                        view.findViewById(R.id.jd_mobility_metro), view.findViewById(R.id.jd_mobility_bus_text),
                        view.findViewById(R.id.jd_mobility_metro_text), 0)
                )
            }
            else -> SectionViewHolder(inflater.inflate(R.layout.item_jd_section, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val job = job
        val context = holder.itemView.context
        when (holder) {
            is JobHeaderViewHolder -> holder.bind(job)
            is MobilityViewHolder -> holder.bind(job)
            is SectionViewHolder -> when (items[position].type) {
                ProfileItemType.TYPE_JOD_HEADER -> holder.bind(context.getString(R.string.jd_job_of_the_day))
                ProfileItemType.TYPE_JOB_DETAILS -> {
                    holder.bind(job?.jobTitle, job?.company?.name, job?.salary?.let { fromHtml(it) }, job?.jobAddress)
                    holder.itemView.setOnClickListener { onJobClick() }
                }
                ProfileItemType.TYPE_JD -> holder.bind(
                    context.getString(R.string.jd_description), job?.jobDescription?.let { fromHtml(it) }, job?.requirements?.let { fromHtml(it) }
                )
                ProfileItemType.TYPE_INTERVIEW_DETAILS -> holder.bind(
                    context.getString(R.string.jd_interview_details), job?.interviewAddress, job?.interviewMessage
                )
                ProfileItemType.TYPE_REPORT -> {
                    holder.bind(context.getString(R.string.jd_report_title))
                    // Only a job the server lets the user report offers the action.
                    if (job?.showReport == true) {
                        holder.action.visibility = View.VISIBLE
                        holder.action.text = context.getString(R.string.jd_report_action)
                        holder.action.setOnClickListener { openReport(holder.itemView) }
                    }
                }
                else -> holder.bind(null)
            }
        }
    }

    /** Opens the report sheet for the job, on the activity of the list. */
    private fun openReport(view: View) {
        val activity = activityOf(view.context) ?: return
        val sheet = CallFeedbackBottomSheet()
        sheet.source = "jd"
        sheet.reportOnly = true
        sheet.arguments = android.os.Bundle().apply {
            putString("job_id", job?.id)
            putBoolean("show_report", true)
        }
        sheet.show(activity.supportFragmentManager, "CallFeedbackBottomSheet")
    }

    /** The header's back icon: the same as the system back. */
    fun onBackClick() {
        recyclerView?.let { activityOf(it.context) }?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The activity behind [context], through the wrappers that the screen's views get. */
    private fun activityOf(context: android.content.Context?): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is android.content.ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** The header's share icon: the same as the share button below the job. */
    fun onShareJDClick() = onShareClick()
}
