package invite

import app.dialog.TimedDialogFragment

/**
 * The base of the interview-fixed screen, which offers the app's invite once an interview is
 * fixed: its progress popup closes when the invite link has come (FragmentResultHandler's
 * interview-fixed branch).
 */
abstract class InterviewFixedFragment : TimedDialogFragment() {
    fun dismissProgress() = cancelTimer()
}
