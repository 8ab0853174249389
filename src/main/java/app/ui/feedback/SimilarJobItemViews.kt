package app.ui.feedback

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bindings.SimilarJobItemBinding

// The similar-job row's views under the names its adapter reads them by, from the slots that
// inflate (layoutVariant 2) fills.

val SimilarJobItemBinding.fakeRecruiterLayout: LinearLayout get() = root as LinearLayout
val SimilarJobItemBinding.srpMessageTV: TextView get() = srpMessageText as TextView
val SimilarJobItemBinding.seenTV: TextView get() = seenText as TextView
val SimilarJobItemBinding.topMatchStarTV: ImageView get() = topMatchStar as ImageView
