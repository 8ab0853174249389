package tasks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Logs the failure of a task; [kind] names the task.
 */
class TaskFailureListener(val kind: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (kind) {
            18 -> Log.i("LoginFragment", "failed sms retriever")
            else -> Log.w("TaskFailureListener", "task $kind failed", exception)
        }
    }
}
