/*
 * Forwards any click to the owning ReferralViewHolder's onReferralClick callback, ignoring the
 * view.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View

class ActionClickOne(val owner: ReferralViewHolder) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        owner.onReferralClick.invoke()
    }
}
