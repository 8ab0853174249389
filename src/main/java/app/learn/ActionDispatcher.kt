package app.learn

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.util2.logAndShowToast
import com.lanletra.jobs.ui.profile.settings.SettingsFragment
import com.lanletra.jobs.workers.SignOutWorker
import work.WorkScheduler

/**
 * Watches the work of one step of a chain and starts the next. Kind 15 is sign-out's: once the
 * pending analytics have been sent, SignOutWorker runs under [nextTag], whose work SettingsCallback
 * mode 2 watches; a failed send shows its error and closes the progress popup.
 */
class ActionDispatcher(
    private val kind: Int,
    private val fragment: SettingsFragment,
    private val nextTag: String,
) : (Any?) -> Unit {

    private var started = false

    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val infos = value as List<WorkInfo>
        when (kind) {
            15 -> {
                val failed = infos.firstOrNull { it.state == WorkInfo.State.FAILED }
                if (failed != null) {
                    fragment.context?.logAndShowToast(failed.outputData.getString("error"))
                    fragment.hideLoader()
                } else if (!started && infos.isNotEmpty() && infos.all { it.state == WorkInfo.State.SUCCEEDED }) {
                    started = true
                    val request = OneTimeWorkRequest.Builder(SignOutWorker::class.java)
                        .setInputData(Data.EMPTY)
                        .addTag(nextTag)
                        .build()
                    WorkScheduler.getInstance(fragment.requireActivity()).enqueue(request)
                }
            }
        }
    }
}
