package jobdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import org.json.JSONArray

/**
 * Another version's call-feedback dialog, shown after a call to a recruiter: the user tells whether
 * they talked to the recruiter (FeedbackClickAction kinds 0 and 1, which send it as the call's
 * feedback, its answer going to kind 3) or leaves for the application's next page (kind 2). A
 * recruiter in the answer is offered on WhatsApp (JobViewHolder, then CallFeedbackCallback).
 *
 * Its arguments: job_id, source, called (whether the user called) and extras (handed on to the
 * next page).
 */
class CallFeedbackDialog : HiltInjectedFragment() {

    private val jobsViewModel: JobsViewModel by activityViewModels()

    /** The dialog's analytics, from its creation. */
    @JvmField
    var feedbackSession: FeedbackSession? = null

    /** Whether the user called the recruiter. */
    @JvmField
    var called: Boolean? = null

    @JvmField
    var source: String? = null

    /** The same as [feedbackSession]. */
    val session: FeedbackSession? get() = feedbackSession

    /** Whether the user said the call went through; null before they answer. */
    var callSuccessful: Boolean? = null

    /** What the feedback tells: the answer, as the feedback's text. */
    val callMessage: String? get() = callSuccessful?.let { if (it) CONNECTED else NOT_CONNECTED }

    var feedbackSent = false

    /** Set true once the server took the feedback; whoever opened the dialog may observe it. */
    val sharedViewModel = MutableLiveData<Boolean>()

    val jobId: String? get() = arguments?.getString("job_id")

    /** The arguments handed on to the next page. */
    val extras: Bundle get() = arguments?.getBundle("extras") ?: Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source")
        called = arguments?.getBoolean("called")
        feedbackSession = FeedbackSession(requireContext(), jobId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.call_feedback_dialog_title) })
            addView(Chip(context).apply {
                setText(R.string.call_feedback_dialog_yes)
                setOnClickListener { FeedbackClickAction(this@CallFeedbackDialog, 0).invoke(it) }
            })
            addView(Chip(context).apply {
                setText(R.string.call_feedback_dialog_no)
                setOnClickListener { FeedbackClickAction(this@CallFeedbackDialog, 1).invoke(it) }
            })
            addView(Chip(context).apply {
                setText(R.string.call_feedback_dialog_later)
                setOnClickListener { FeedbackClickAction(this@CallFeedbackDialog, 2).invoke(it) }
            })
        }
    }

    /** Sends whether the call went through as the call's feedback; the answer goes to FeedbackClickAction's kind 3. */
    fun updateOption(connected: Boolean) {
        callSuccessful = connected
        val id = jobId ?: return
        jobsViewModel.sendCallFeedback(id, callMessage.orEmpty(), JSONArray())
            .observe(viewLifecycleOwner) { FeedbackClickAction(this, 3).invoke(it) }
    }

    companion object {
        const val CONNECTED = "connected"
        const val NOT_CONNECTED = "not_connected"
    }
}
