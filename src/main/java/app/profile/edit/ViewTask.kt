package app.profile.edit

import androidx.lifecycle.ViewModelProvider
import app.requestbody.EmailBody
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import com.lanletra.jobs.ui.viewModel.UserViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The basic details sheet's email check, run while its view is started (LifecycleCollector): sends
 * [body] to be verified through the sheet's UserViewModel.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ViewTask(
    completion: Continuation<Unit>?,
    sheet: BasicDetailsBottomSheet,
    body: EmailBody
): suspend CoroutineScope.() -> Unit = {
    ViewModelProvider(sheet)[UserViewModel::class.java].verifyEmail(body)
}
