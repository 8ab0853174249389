package app.learn

import app.dialog.InjectedTimedFragment

/**
 * The Hilt base of the learn screens (see [InjectedTimedFragment]): the learn tab and the saved
 * content take no injected fields, so their component is only built.
 */
abstract class LearnBaseFragment : InjectedTimedFragment()
