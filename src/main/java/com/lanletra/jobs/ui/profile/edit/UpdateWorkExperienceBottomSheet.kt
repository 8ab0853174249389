package com.lanletra.jobs.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.AnalyticsEvent
import app.profile.edit.BaseBottomSheetFragment
import app.profile.edit.DeleteConfirmBottomSheet
import app.util.logEventWithDefaults
import app.work.WorkExperienceDeleteHandler
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExperience
import com.lanletra.jobs.data.entities.JobTitles
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import viewutils.setOnSafeClickListener

/**
 * The work experience of one role (the "work_exp_item" that WorkExperienceEditor hands over): its
 * entries, each of which can be deleted after the delete confirmation (DeleteConfirmBottomSheet,
 * whose confirm runs WorkExperienceDeleteHandler).
 */
class UpdateWorkExperienceBottomSheet : BaseBottomSheetFragment() {

    val userViewModel: UserViewModel by viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    /** The role's entries, as the profile showed them. */
    var items: List<WorkExperienceItem> = emptyList()

    // The state of the full update form (app.profile.edit.WorkExperienceAdapter and its rows);
    // this sheet shows the list form, so nothing here is set from its own views.

    /** The form's save control, while the form is shown. */
    class FormBinding(val chipSave: Chip)
    var binding: FormBinding? = null

    /** The category's total experience in months, as the form's header picks it. */
    var totalExperience: Int? = null

    /** The edited entries, by id (0 for a new one), and the same map as each edit posts it. */
    val workExperiences = HashMap<Int, WorkExperienceItem>()
    val experienceMap: HashMap<Int, WorkExperienceItem> get() = workExperiences
    val workExperienceData = MutableLiveData<HashMap<Int, WorkExperienceItem>>()
    val experienceLiveData: MutableLiveData<HashMap<Int, WorkExperienceItem>> get() = workExperienceData

    /** The job titles that the job title fields suggest. */
    var jobTitles: List<JobTitles>? = null

    /** Ids of the entries that can't be deleted; the footer (add an entry) is hidden when set. */
    val lockedIds = HashSet<Int?>()
    var hideFooter = false

    /** The years picker's options (0 to 10 years and more than 10) and the months picker's. */
    val yearOptions: List<String>
        get() = resources.getStringArray(R.array.work_ex_years).toList() + getString(R.string.work_ex_more_than_ten_years)
    val monthOptions: List<String>
        get() = resources.getStringArray(R.array.work_ex_months).toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottomsheet_update_work_experience, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val workEx = arguments?.getSerializable("work_exp_item") as WorkExperience?
        items = workEx?.items.orEmpty()
        view.findViewById<TextView>(R.id.tvTitle).text = workEx?.roleTitle
        view.findViewById<View>(R.id.ivClose).setOnSafeClickListener { onBackPressed() }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = EntryAdapter()
    }

    /** Asks before [item] is deleted; the confirm deletes it (WorkExperienceDeleteHandler). */
    fun confirmDelete(item: WorkExperienceItem, adapter: RecyclerView.Adapter<*>) {
        context?.let { logEventWithDefaults(it, AnalyticsEvent.PROFILE_WORK_EXP_DELETE_CTA) }
        val modalBottomSheet = DeleteConfirmBottomSheet()
        modalBottomSheet.arguments = bundleOf(
            Pair("arg_title", getString(R.string.delete_this_exp)),
            Pair("arg_descriptions", getString(R.string.recruiters_view_this_info))
        )
        modalBottomSheet.onConfirm = WorkExperienceDeleteHandler(this, item, adapter, modalBottomSheet, 1)
        modalBottomSheet.show(parentFragmentManager, "DeleteBottomSheet")
    }

    /** One row an entry: its title and company, and its delete control. */
    private inner class EntryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_update_work_experience, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.jobTitle).text =
                listOfNotNull(item.title ?: item.jobTitle, item.company ?: item.companyName).joinToString(" · ")
            holder.itemView.findViewById<View>(R.id.deleteButton).setOnSafeClickListener { confirmDelete(item, this) }
        }
    }
}
