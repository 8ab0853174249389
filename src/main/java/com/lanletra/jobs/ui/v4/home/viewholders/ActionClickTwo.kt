/*
 * Runs the owner's onReferralClick callback on every click; the clicked view itself is unused.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View

class ActionClickTwo(val owner: ReferralViewHolder) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        owner.onReferralClick.invoke()
    }
}
