package app.profile.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponentImpl
import app.di.GeneratedApplication
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import androidx.navigation.fragment.NavHostFragment
import app.dialog.BottomSheetFragment

/**
 * The base of the profile's editor sheets: a [BottomSheetFragment] whose view models come from its
 * activity's factory, whose progress popup [hideProgress] closes, and which [onBackPressed] leaves
 * for the screen that opened it.
 */
abstract class BaseBottomSheetFragment : BottomSheetFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Closes the progress popup that buildAndShowDialog opened. */
    fun hideProgress() = cancelTimer()

    /** Goes back to the screen that opened the sheet. */
    fun onBackPressed() {
        hideProgress()
        NavHostFragment.findNavController(this).navigateUp()
    }
}

/** The app's Google sign-in client (the application component's), as the editors' fields take it. */
fun Fragment.signInClient(): GoogleSignInClient =
    ((requireActivity().application as GeneratedApplication).generatedComponent() as ApplicationComponentImpl).userProvider.get() as GoogleSignInClient
