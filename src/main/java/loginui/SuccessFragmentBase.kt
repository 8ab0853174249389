package loginui

import app.di.ActivityComponentImpl
import app.dialog.InjectedTimedFragment
import com.lanletra.jobs.ui.login.SuccessFragment
import com.squareup.moshi.Moshi

/**
 * The Hilt base of the sign-in success fragment (see [InjectedTimedFragment]): it fills the
 * fragment's Moshi from the application's component.
 */
abstract class SuccessFragmentBase : InjectedTimedFragment() {

    override fun injectFields(component: Any) {
        (this as SuccessFragment).moshi = (component as ActivityComponentImpl).singletonComponent.jobsApiProvider.get() as Moshi
    }
}
