package reels

import android.os.Bundle
import app.navigation.NavigationUtils
import com.lanletra.jobs.ui.learn.ReelsFragment
import common.ArgumentsSource

/**
 * The reels screen's small callbacks. Kind 0 is the reel's back button: the screen closes. Kind 1
 * asks the feed to retry its failed load. Kind 3 is the source of the screen's arguments.
 */
class ReelsLambdaFactory(private val fragment: ReelsFragment, private val kind: Int) : () -> Unit, ArgumentsSource {
    override fun invoke() {
        when (kind) {
            0 -> NavigationUtils.navController(fragment).navigateUp()
            1 -> fragment.reelsAdapter.retry()
        }
    }

    override fun arguments(): Bundle? = fragment.arguments
}
