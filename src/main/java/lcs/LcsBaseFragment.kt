package lcs

import app.dialog.InjectedTimedFragment

/**
 * The Hilt base of the LCS campaign's screens (the form and its success page; see
 * [InjectedTimedFragment]): they take no injected fields, so their component is only built. The
 * loading popup that a screen opens while it waits on the server closes with [hideProgress].
 */
abstract class LcsBaseFragment : InjectedTimedFragment() {

    fun hideProgress() = cancelTimer()
}
