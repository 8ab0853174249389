package app.ui.base

import androidx.fragment.app.Fragment

/** The screen that owns a nudge's feedback calls: one of the fragments NudgeActionHandler casts it to. */
typealias CallFeedbackCoroutineOwner = Fragment
