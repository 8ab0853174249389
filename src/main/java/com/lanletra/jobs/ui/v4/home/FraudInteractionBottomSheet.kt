package com.lanletra.jobs.ui.v4.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.models.AnalyticsEvent
import app.util.logFragmentEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R

/**
 * Shown to a user who says an employer asked them for money: it warns never to pay for a job.
 * The listener hears when the sheet closes, however it is closed.
 */
class FraudInteractionBottomSheet : BottomSheetDialogFragment() {

    private var source: String? = null
    private var listener: (() -> Unit)? = null

    fun setSource(source: String) {
        this.source = source
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_fraud_interaction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.fraudInteractionDone).setOnClickListener {
            logFragmentEvent(this, AnalyticsEvent.HOME_SAFE_HAI_INTERACTION, Bundle().apply {
                putString("source", source)
                putBoolean("understood", true)
            })
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
        listener = null
    }
}
