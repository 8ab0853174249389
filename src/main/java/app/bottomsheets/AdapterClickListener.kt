/*
 * Routes a click to a SettingsAdapter listener chosen by kind: kinds 1 and 2 pass an empty string,
 * 3 and 4 send feedback email, and unlisted kinds report true.
 */
package app.bottomsheets

class AdapterClickListener(
    val owner: SettingsAdapter,
    val kind: Int,
) : Function1<android.view.View, Unit> {

    override operator fun invoke(v: android.view.View) {
        when (kind) {
        0 -> owner.itemListener?.signOut()
        1 -> owner.profileListener?.onResult("")
        2 -> owner.profileListener?.onResult("")
        3 -> SettingsAdapter.sendFeedbackEmail(owner)
        4 -> SettingsAdapter.sendFeedbackEmail(owner)
        else -> owner.switchListener?.onResult(true)
        }
    }
}
