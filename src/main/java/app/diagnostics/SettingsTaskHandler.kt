/*
 * Groups several callbacks keyed by kind: a version comparison that yields a SelectionResult, a
 * Task continuation that only logs fetch failures, empty status hooks and a tag lookup.
 * buildButtonModel starts from createMessageBuilder, which copies the action URL. It attaches a
 * ButtonModel only when the action differs from LearnFeedAdapter's default instance, and it throws
 * IllegalArgumentException when a required color or text is missing. buildTextModel applies the
 * same color rule to one text model. newInstanceFrom creates a ContactSyncBottomSheet that carries
 * the flow's name under "FROM".
 */
package app.diagnostics

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.screening.CategoryDetailsBinding
import app.util.EventParams
import builder.ActionBuilder
import builder.BuilderState
import builder.ButtonBuilder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.protobuf.l0_2
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment
import contactsync.ContactSyncBottomSheet
import contactsync.JobDetailsFlow
import feed.ApplyItemHolder
import feed.JobFeedAdapter
import feed.LearnFeedAdapter
import loader.SelectionResult
import model.ActionModel
import model.ButtonModel
import model.TextModel
import status.StatusCallback

class SettingsTaskHandler(@JvmField var kind: Int) : ControlClickListener,
    Continuation<Any?, Any?>, StatusCallback,
    l0_2 {

    constructor() : this(4)

    // The second argument is not used; unsupported kinds fall back to 11.
    constructor(kind: Int, ignored: Int) : this(if (kind == 12 || kind in 15..29) kind else 11)

    override fun resolveStatus(ctx: Context, title: String, fragment: FilterSheetFragment): SelectionResult {
        // A nonzero kind follows EventLogModule's rules except on a tie, where this version picks
        // -1: local 3 and remote 3 give -1, while local 2 and remote 3 give 1.
        return if (kind != 0) {
            SelectionResult().apply {
                localVersion = fragment.getLocalVersion(ctx, title)
                if (localVersion != 0) {
                    remoteVersion = fragment.getRemoteVersion(ctx, title, false)
                } else {
                    remoteVersion = fragment.getRemoteVersion(ctx, title, true)
                }
                if (localVersion == 0 && remoteVersion == 0) {
                    selection = 0
                } else if (localVersion >= remoteVersion) {
                    selection = -1
                } else {
                    selection = 1
                }
            }
        } else {
            // With kind 0 the remote lookup always passes true. The local version is read only
            // when the remote one is 0, and if both are 0 selection is never assigned here.
            SelectionResult().apply {
                remoteVersion = fragment.getRemoteVersion(ctx, title, true)
                if (remoteVersion != 0) {
                    selection = 1
                } else {
                    localVersion = fragment.getLocalVersion(ctx, title)
                    if (localVersion != 0) {
                        selection = -1
                    }
                }
            }
        }

    }

    override fun onStart() {
    }

    override fun getIdentifier(): String? {
        return null
    }

    override fun onAppInstalled(bannerId: Long, creativeType: String) {
    }

    /**
     * Returns null whether the task succeeded or failed; a failure's exception is logged, not
     * rethrown.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    fun getTitle(): String {
        // Only kind 17 maps to AudioRecordingInfoFragment's tag; every other kind, including 0,
        // gets CategoryDetailsBinding's tag.
        val tag: String = when (kind) {

            17 -> {
                AudioRecordingInfoFragment.TAG
            }

            else -> {
                CategoryDetailsBinding.TAG
            }
        }
        return tag
    }

    companion object {

        @JvmStatic
        fun newInstanceFrom(from: JobDetailsFlow): ContactSyncBottomSheet =
            ContactSyncBottomSheet().apply {
                // Stores the flow's name string rather than the object, so the sheet must read it
                // back as a String under "FROM".
                arguments = EventParams.bundleOf("FROM" to from.name)
            }

        @JvmStatic
        fun buildButtonModel(text: ApplyItemHolder, action: LearnFeedAdapter): ActionModel {
            val messageBuilder = createMessageBuilder(text)
            // A default action means no button, so the result carries only what
            // createMessageBuilder set.
            if (action != LearnFeedAdapter.getDefaultInstance()) {
                val buttonBuilder = ButtonBuilder(25, 0)
                // An empty color leaves hexColor unset, so the button color check below then
                // throws.
                if (!TextUtils.isEmpty(action.getHexColor())) buttonBuilder.hexColor = action.getHexColor()
                if (action.hasText()) {
                    val text: JobFeedAdapter = action.getText()
                    val buttonText: String? =
                        if (!TextUtils.isEmpty(text.getText())) text.getText() else null
                    val buttonTextColor: String? =
                        if (!TextUtils.isEmpty(text.getHexColor())) text.getHexColor() else null
                    // A text without a color throws even when its text is present. Empty text
                    // becomes null and is accepted.
                    if (buttonTextColor.isNullOrEmpty()) {
                        throw IllegalArgumentException("Text model must have a color")
                    }
                    buttonBuilder.text = TextModel(buttonText, buttonTextColor)
                }
                val buttonColor = buttonBuilder.hexColor as String?
                if (buttonColor.isNullOrEmpty()) {
                    throw IllegalArgumentException("Button model must have a color")
                }
                // A non-default action must end up with both a button color and a text model, or
                // building throws.
                val buttonText = buttonBuilder.text as TextModel?
                    ?: throw IllegalArgumentException("Button model must have text")
                messageBuilder.button =
                    ButtonModel(buttonText, buttonColor)
            }
            return messageBuilder.build()
        }

        @JvmStatic
        fun buildTextModel(textModel: JobFeedAdapter): TextModel {
            // Empty strings become null: the color is required, while the message text may be
            // null.
            val hexColor: String? = if (!TextUtils.isEmpty(textModel.getHexColor())) textModel.getHexColor() else null
            val messageText: String? = if (!TextUtils.isEmpty(textModel.getText())) textModel.getText() else null
            if (hexColor.isNullOrEmpty()) {
                throw IllegalArgumentException("Text model must have a color")
            }
            return TextModel(messageText, hexColor)
        }

        @JvmStatic
        fun createMessageBuilder(text: ApplyItemHolder): ActionBuilder {
            val builder = ActionBuilder(27, null as BuilderState?)
            // The URL is copied only when it is non-empty; otherwise actionUrl keeps whatever
            // ActionBuilder set.
            if (!TextUtils.isEmpty(text.getActionUrl())) {
                val entry = text.getActionUrl()
                if (!TextUtils.isEmpty(entry)) {
                    builder.actionUrl = entry
                }
            }
            return builder
        }
    }
}
