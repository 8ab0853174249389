package callbacks

import app.dialog.InjectedTimedFragment

/**
 * The Hilt base of the audio introduction's screening page after an application
 * (ScreenAudioIntroPostApplicationFragment; see [InjectedTimedFragment]): it takes no injected
 * fields, so its component is only built.
 */
abstract class ScreenAudioBaseFragment : InjectedTimedFragment()
