package app.callbacks2

import androidx.core.content.ContextCompat
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.login.LoginFragment
import disposables.DisposableUtils
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Work that LoginFragment posts to the main thread. Kind 1 starts the resend countdown once an
 * OTP has been sent: the resend text counts the seconds down (LoginFragmentHandler kinds 8 to 10)
 * and, at the end, offers the resend again.
 */
class QuestionItem(private val fragment: LoginFragment, private val kind: Int) : Runnable {

    override fun run() {
        if (kind != 1) return
        val binding = fragment.binding ?: return
        val context = fragment.context ?: return
        // A resend restarts the countdown instead of running a second one beside it.
        fragment.pendingRequest?.let { DisposableUtils.dispose(it) }
        binding.resend.isEnabled = false
        val mainThread = Schedulers.from(ContextCompat.getMainExecutor(context))
        fragment.pendingRequest = Observable.interval(1, TimeUnit.SECONDS)
            .takeUntil(Predicate<Long> { tick -> LoginFragmentHandler(fragment, 8).invoke(tick) as Boolean })
            .observeOn(mainThread)
            .subscribe(
                Consumer<Long> { tick -> LoginFragmentHandler(fragment, 9).invoke(tick) },
                Consumer<Throwable> { error -> LoginFragmentHandler(fragment, 10).invoke(error) },
                Action { offerResend(fragment) }
            )
    }

    companion object {
        /** The countdown is over: the resend text reads as a link again and takes clicks. */
        fun offerResend(fragment: LoginFragment) {
            val binding = fragment.binding ?: return
            val context = fragment.context ?: return
            binding.resend.text = context.getString(R.string.resend_otp)
            binding.resend.setTextColor(ContextCompat.getColor(context, R.color.colorTeal))
            binding.resend.isEnabled = true
        }
    }
}
