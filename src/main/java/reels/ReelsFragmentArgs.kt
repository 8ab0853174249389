package reels

import android.os.Bundle
import androidx.navigation.NavArgs

/** The reels screen's arguments: where it was opened from. */
data class ReelsFragmentArgs(val source: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReelsFragmentArgs = ReelsFragmentArgs(bundle.getString("source"))
    }
}
