package common

import app.dialog.InjectedTimedFragment

/**
 * The Hilt base of the similar-jobs page that a notification opens: its component, context,
 * inflater and view-model factory, as the other fragments' bases hand them out.
 */
abstract class NotificationFeedbackFragment : InjectedTimedFragment()
