package app.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryBinding
import app.bindings.ProfileAudioBinding
import app.bindings.ProfileWorkExBinding
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Languages
import com.lanletra.jobs.data.entities.UpdateAlarm
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.WorkExperience
import viewutils.setOnSafeClickListener

/** ProfileClickHandler's name for the adapter, whose handlers it runs. */
typealias JobActionListener = ProfileAdapter

/**
 * The profile tab's list: the audio introduction, the work experience (each role with its
 * companies) and the skills, each section a row. The handlers are the fragment's
 * [ProfileActionHandler]; a row's taps do nothing until they are set.
 */
class ProfileAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The sections shown, in order. */
    val items = listOf(TYPE_AUDIO, TYPE_WORK_EX, TYPE_SKILLS)

    var user: User? = null
        private set
    var languages: List<Languages?>? = null
    var updateAlarm: UpdateAlarm? = null

    var nudgeHandler: ProfileActionHandler? = null
    var actionHandler: ProfileActionHandler? = null
    var navigationHandler: ProfileActionHandler? = null
    var profileActionHandler: ProfileActionHandler? = null
    var workExAlarmHandler: ProfileActionHandler? = null
    var audioPlaybackHandler: ProfileActionHandler? = null
    var audioPlayerHandler: ProfileActionHandler? = null
    var audioIntroHandler: ProfileActionHandler? = null
    var audioUploadHandler: ProfileActionHandler? = null
    var audioDeleteHandler: ProfileActionHandler? = null

    // ProfileClickHandler's names for the same handlers
    val audioBannerCallback get() = profileActionHandler
    val audioAddCallback get() = audioIntroHandler
    val audioUpdateCallback get() = audioUploadHandler
    val resumeUploadCallback get() = profileActionHandler
    val resumeViewCallback get() = navigationHandler
    var isAudioAddPending = false

    // The audio player's state, kept across binds
    var isAudioPlayerInitialized = false
    var isPrepared = false
    var useAudioDuration = false
    var needsPlayPauseReset = false

    /** Set while the add-photo tooltip is up, and while a row animates under it. */
    var tooltipPending = false
    var isAnimating = false
    var audioSuspended = false
    var audioTime = "00:00"
    var audioTimeLabel: String
        get() = audioTime
        set(value) { audioTime = value }
    var seekValue = 0f
    var audioDuration = 0f
    var audioProgress = 0

    fun setUser(user: User?) {
        this.user = user
        languages = user?.languagesKnown
        updateAlarm = user?.updateAlarm
        notifyDataSetChanged()
    }

    /**
     * The player's position and length (ms) and what changed; the audio row is bound again.
     * "TOGGLE_BUTTON" turns the play button back to its play face.
     */
    fun updateProgress(position: Float = seekValue, duration: Float = audioDuration, payload: String? = null) {
        seekValue = position
        if (duration > 0f) {
            audioDuration = duration
            useAudioDuration = true
            if (payload == null && !isPrepared && audioProgress > 0 && position == duration) isPrepared = true
        }
        if (payload == "TOGGLE_BUTTON") needsPlayPauseReset = true
        notifyItemChanged(items.indexOf(TYPE_AUDIO))
    }

    /** Forgets the played recording: the row shows the add prompt until a new one is stored. */
    fun clearAudioRecording() {
        isAudioPlayerInitialized = false
        isPrepared = false
        useAudioDuration = false
        audioTime = "00:00"
        seekValue = 0f
        audioDuration = 0f
        audioProgress = 0
    }

    /** Binds every section again. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AUDIO -> AudioPlayerViewHolder(this, ProfileAudioBinding.bind(inflater.inflate(R.layout.rv_profile_audio, parent, false)))
            TYPE_WORK_EX -> WorkExViewHolder(this, ProfileWorkExBinding.bind(inflater.inflate(R.layout.rv_profile_work_ex, parent, false)))
            else -> SectionViewHolder(this, CategoryBinding.bind(inflater.inflate(R.layout.rv_profile_skills, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AudioPlayerViewHolder -> holder.bind()
            is WorkExViewHolder -> bindWorkEx(holder)
            is SectionViewHolder -> bindSkills(holder)
        }
    }

    private fun bindWorkEx(holder: WorkExViewHolder) {
        val binding = holder.binding
        val roles = ArrayList<WorkExperience?>(user?.workExp.orEmpty())
        val adapter = WorkExperienceAdapter(context, roles)
        // A role's add and edit controls open its work experience (updateWorkExperienceBottomSheet)
        adapter.listener = WorkExperienceEditor(this, holder)
        binding.workExList.layoutManager = LinearLayoutManager(context)
        binding.workExList.adapter = adapter
        // A new work experience, as WorkExSectionClickHandler's add opens it (that handler's alarm
        // branch waits on another version of WorkExCompanyBottomSheet)
        binding.addWorkEx.showView()
        binding.addWorkEx.setOnSafeClickListener {
            navigationHandler?.navigateTo(R.id.action_profileFragment_to_newWorkExperienceBottomSheet, null)
        }
        if (updateAlarm?.workEx?.shouldShow == true) {
            binding.workExAlarmText.text = updateAlarm?.workEx?.text
            binding.updateWorkExLayout.showView()
        } else {
            binding.updateWorkExLayout.hideView()
        }
    }

    private fun bindSkills(holder: SectionViewHolder) {
        val binding = holder.binding
        val skills = user?.skills.orEmpty()
        binding.skillsText.text = if (skills.isEmpty()) context.getString(R.string.profile_no_skills) else skills.joinToString(", ")
        if (updateAlarm?.skill?.shouldShow == true) {
            binding.alarmText.text = updateAlarm?.skill?.text
            binding.root.showView()
        } else {
            binding.root.hideView()
        }
        binding.addSkills.setOnSafeClickListener(SkillSectionClickHandler(this, holder))
        binding.alarmClose.setOnSafeClickListener(ProfileClickListener(context, holder, this, 0))
        binding.alarmUpdate.setOnSafeClickListener(ProfileClickListener(context, holder, this, 1))
    }

    companion object {
        const val TYPE_AUDIO = 0
        const val TYPE_WORK_EX = 1
        const val TYPE_SKILLS = 2
    }
}
