package reels

import app.learn.LearnBaseFragment

/** The Hilt base of the reels screen, as of the other learn screens (see [LearnBaseFragment]). */
abstract class ResponseViewHolder : LearnBaseFragment()
