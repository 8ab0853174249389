package loginui

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.dialog.TimedDialogFragment
import com.lanletra.jobs.ui.login.LoginFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The Hilt base of the sign-in fragment: it builds the fragment's component below its activity's,
 * wraps the fragment's context and inflater in that component's context, and hands its view
 * models out through Hilt's factory. It also holds the sign-in screen's state that its callbacks
 * share.
 */
abstract class LoginFragmentBase : TimedDialogFragment(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var componentContext: ContextWrapper? = null
    private var injected = false

    /** True once the OTP step has been switched to, so a resend does not switch again. */
    var isOtpViewShown: Boolean = false

    /**
     * Null while detached. Otherwise the component's wrapper around the activity, created on first
     * use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    /** The fragment takes nothing from its component but the view-model factory, so this only builds it. */
    private fun inject() {
        if (!injected) {
            injected = true
            generatedComponent()
        }
    }

    override fun componentManager(): FragmentComponentManager {
        // Checked again under the lock, so only one manager is ever created.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * The OTP field holds less than a whole OTP again (edited, or cleared for a resend): an OTP
     * that arrives by SMS may fill it in once more.
     */
    fun onOtpIncomplete() {
        (this as? LoginFragment)?.otpSubmitting = false
    }

    /** Closes the progress popup of a request and stops its countdown. */
    fun hideProgress() {
        cancelTimer()
    }
}
