// Stands in for the account meta of MoEngage's core SDK (AccountMeta, under its renamed name b7.b_2), which no registry serves.
package b7

/** The workspace an SDK callback's data belongs to: its [appId]. */
class b_2(val appId: String) {
    override fun toString(): String = "AccountMeta(appId='$appId')"
}
