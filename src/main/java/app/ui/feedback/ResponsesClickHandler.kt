package app.ui.feedback

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
// import app.bindings.ViewBindings (another version's; used only by the commented call-result branch)
import app.bottomsheets.ContextHelper
// import app.collections.CollectionUtils (another version's; used only by the commented call-result branch)
import app.errors.ErrorDialogUtils
import app.models.AnalyticsParam
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobResponsesItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.CallResponse
import com.lanletra.jobs.data.network.responsebody.IdLabelObject
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import kotlin.jvm.internal.Lambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Kind selects the roles: 0–3 are click handlers whose target and payload types depend on the
 * kind, and any other kind handles a call result for a ResponsesFragment, with the payload as the
 * job id. A kind paired with the wrong target type throws ClassCastException.
 */
class ResponsesClickHandler(
  val kind: Int,
  val target: Any,
  val payload: Any,
) : Function1<Any?, Unit>, Lambda<Unit>(1) {
  /**
   * Kind 1 only records the tapped option's id. The other kinds pass the item to the adapter's
   * listener, and nothing happens when that listener is null.
   */
  fun onClick(view: View) {
    when (kind) {
      0 -> (target as HeaderViewHolder).adapter.listener?.onItemClick(payload as JobResponsesItem)
      1 -> (target as HeaderViewHolder).selectedId = (payload as IdLabelObject).id
      2 -> (target as AppliedJobViewHolder).adapter.listener?.onItemClick(payload as JobResponsesItem)
      else -> (target as ResponseViewHolder).adapter.listener?.onItemClick(payload as JobResponsesItem)
    }
  }

  override fun invoke(value: Any?) {
    when (kind) {
      0, 1, 2, 3 -> onClick(value as View)
      else -> {
        val networkResult: NetworkResult<CallResponse> = value as NetworkResult<CallResponse>
        if (networkResult is NetworkSuccess) {
          // Needs another version's CallResponse (jobResponses, success, items), ResponsesFragment (responses, showResponses) and CallResponseLogTask.
          /*
          val responsesFragment: ResponsesFragment = target as ResponsesFragment
          responsesFragment.responses = CollectionUtils.toResponseList(networkResult.data?.jobResponses)
          // The time is taken in yyyy-MM-dd HH:mm:ss form, using the device's default locale, when
          // the result arrives.
          val format: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
          val jobId = payload as String
          // Records the call result in the background, bound to the fragment's lifecycle
          ViewBindings.lifecycleScope(responsesFragment).launch(
            block = CallResponseLogTask(jobId, networkResult, responsesFragment, format, null)
          )
          val callResponse = networkResult.data
          // Only an explicit false shows the server message. When data or success is null, the
          // code falls through to the list. The message is not shown if no display is available.
          if (callResponse?.success == false) {
            val bundle: Bundle = Bundle()
            bundle.putString(AnalyticsParam.JOB_ID.value, jobId)
            ContextHelper.getMessageDisplay(responsesFragment.requireContext())?.show(callResponse.message)
          } else {
            responsesFragment.showResponses(responsesFragment.responses)
          }
          val items = networkResult.data?.items as ArrayList<*>?
          */
        } else if (networkResult is NetworkError) {
          val responsesFragment2: ResponsesFragment = target as ResponsesFragment
          // The dialog needs an attached context. The activity cast and binding!! below require a
          // DashboardActivity host and a live view, and throw otherwise.
          responsesFragment2.context?.let { ErrorDialogUtils.showError(networkResult, it) }
          val activity = responsesFragment2.activity as DashboardActivity
          activity.setTitle(activity.getString(R.string.something_went_wrong))

          // On error, the empty layout takes the place of the list, so both the swipe layout and
          // the list are hidden.
          val constraintLayout: ConstraintLayout = responsesFragment2.binding!!.emptyLayout as ConstraintLayout
          showView(constraintLayout)

          val swipeRefreshLayout: SwipeRefreshLayout = responsesFragment2.binding!!.swipeLayout as SwipeRefreshLayout
          hideView(swipeRefreshLayout)
          val recyclerView: RecyclerView = responsesFragment2.binding!!.appliesFeedRecyclerView as RecyclerView
          hideView(recyclerView)
        }
      }
    }
  }
}
