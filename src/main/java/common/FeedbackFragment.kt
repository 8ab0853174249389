package common

import app.dialog.InjectedTimedFragment

/**
 * The Hilt base of the plain similar-jobs page: its component, context, inflater and view-model
 * factory, as the other fragments' bases hand them out.
 */
abstract class FeedbackFragment : InjectedTimedFragment()
