/*
 * Constructs OptionHolder in a coroutine on the IO dispatcher and suspends until that launch
 * finishes, so the caller resumes only after construction completes.
 */
package app.di

import com.lanletra.jobs.JobSeekerApplication
import app.profile.edit.OptionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

suspend fun startupCoroutine(application: JobSeekerApplication) {
    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch { OptionHolder(application) }.join()
}
