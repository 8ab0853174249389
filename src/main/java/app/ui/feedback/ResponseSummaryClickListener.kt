/*
 * Forwards a click on a response summary to the adapter's go-back listener, with the item's job id
 * and flags. The stored type does not change what handleClick does.
 */
package app.ui.feedback

import android.view.View
import com.lanletra.jobs.data.entities.JobResponsesItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ResponseSummaryClickListener : Lambda<Unit>, Function1<View, Unit> {
    val listener: ResponsesAdapter
    val item: JobResponsesItem?

    val type: Int

    constructor(
        listener: ResponsesAdapter,
        item: JobResponsesItem?,
        type: Int
    ) : super(1) {
        this.type = type
        this.listener = listener
        this.item = item
    }

    fun handleClick(view: View) {
        val listener = listener
        val item = item

        // Without a go-back listener the click is ignored. A null item sends all four values as
        // null.
        listener.onGoBackListener?.onResponseClick(
            item?.jobId,
            item?.isReported,
            item?.fromReco,
            item?.isQuaravikJob
        )
    }

    override fun invoke(view: View): Unit = handleClick(view)
}
