/*
 * Backs a RecyclerView of notification rows. `items` holds section headers and notifications, and
 * `getItemViewType` turns each row's `notificationType` into a numeric view type.
 * `onCreateViewHolder` inflates the matching layout and checks that its required child views
 * exist, and `onBindViewHolder` fills in text, icons, backgrounds, dividers and click listeners.
 * Taps are passed on to the `dispatchers` navigator, `jobActionHandler` or `onDismissHandler`
 * rather than handled here. Unread rows are registered with an `ImpressionTracker` when bound;
 * when it reports their views, `markAsRead` flags them, rebinds them and sends the gathered read
 * records through the host's view model.
 */
package app.notifications

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.y3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.NotificationDataItem
import com.lanletra.jobs.ui.viewModel.MarkReadTask
import com.lanletra.jobs.utils.custom.NotificationActionChip
import com.lanletra.jobs.utils.custom.TextViewShape
import com.squareup.moshi.Moshi
import app.bindings.NotificationItemBinding
import app.registration.FragmentRegistrationCategoryBinding
import androidx.core.content.ContextCompat as ColorCompat
import app.config.AppPreferences
import app.config.ImpressionTracker
import app.util.DispatcherHolder as CoroutineDispatchers
import app.events.MultiHolder
import utils.fromHtml
import app.views.setDebouncedClickListener as setDebouncedClick
import extensions.setOnClickAction as setOnClick
import extensions.toJsonObject
import app.talrara.ItemCallbacks
import app.models.AnalyticsEvent
import app.models.NotificationSection
import app.requestbody.NotificationImpressionBody
import app.support.findChildViewById
import app.support.lifecycleScopeOf
import app.util.eventParamsOf
import app.util.logEventWithDefaults
import util.ViewModelScopes.scopeOf as viewModelScopeOf
import app.util2.hideView
import app.util2.jsonToBundle
import app.util2.loadDefaultImage
import app.util2.showView
import app.views.inflate
import java.util.ArrayList
import java.util.WeakHashMap
import kotlinx.coroutines.launch

/**
 * Holds the row list and all per-row tracking state. `activity` may be null and is only handed to
 * the `ImpressionTracker`. `moshi` turns items into JSON for click logging and is passed to the
 * navigator on row taps.
 */
class NotificationsAdapter(val activity: FragmentActivity?, val moshi: Moshi) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // notification type -> icon url
    var imageUrls: Map<String, String>? = null
    /** The response's meta data map, which holds those icon urls. */
    var metaDataMap by ::imageUrls
    /**
     * Receives most row and chip taps from `onBindViewHolder`: notification clicks, action chips,
     * dismiss presses and the recruiter-viewed callbacks. While it is null those taps do nothing.
     */
    var dispatchers: NotificationSectionNavigator? = null
    var supplier: NotificationSectionNavigator? = null
    /** The screen sets the navigators under these names. */
    var primaryListener by ::dispatchers
    var secondaryListener by ::supplier

    /**
     * Used only by `openJobDetail`. While it is null, tapping the chip on a job row does nothing.
     */
    var jobActionHandler: ItemCallbacks? = null
    /**
     * `markAsRead` casts this to `NotificationSectionNavigator` to reach its fragment and that
     * fragment's view model. While it is null, read records are collected but not sent.
     */
    var host: ViewTask? = null
    var notificationClickHandler: ((String) -> Unit)? = null
    /** The recruiter-viewed row's tap hands its job id here: the click handler above. */
    var onJobClick by ::notificationClickHandler
    /**
     * Invoked by the click listener set in the quaravik_pre_bucket row.
     */
    var onDismissHandler: (() -> Unit)? = null
    var onClearHandler: (() -> Unit)? = null
    /**
     * Rows in display order, headers included. A position in this list is the adapter position.
     * `getItemViewType` and `onBindViewHolder` index it, and `markAsRead` searches it. Any change
     * to it needs the matching RecyclerView notify call, or positions and view types drift apart.
     */
    val items = ArrayList<NotificationRow>()
    /**
     * Built once, with the possibly null activity. Its callback is set in `init`, and
     * `onBindViewHolder` calls `track` for each unread, non-header row view.
     */
    private val viewabilityTracker = ImpressionTracker(activity, 1500L)
    /**
     * Exposes the private tracker so callers can work with it directly.
     */
    val impressionTracker get() = viewabilityTracker
    /**
     * Maps a bound item view back to the row it currently shows, because the tracker reports views
     * and not rows. Its weak keys let views that are no longer referenced drop out of the map
     * without explicit cleanup.
     */
    private val viewItemMap = WeakHashMap<View, NotificationRow>()
    private val viewedItems = ArrayList<NotificationRow>()
    /**
     * `markAsRead` adds one record here each time it gets past its `isViewed` check. Nothing in
     * this class removes records, so every send filters everything gathered since the adapter was
     * created.
     */
    private val readRecords = ArrayList<NotificationImpressionBody>()


    /**
     * Sets the tracker callback before any bind can register a view, so the first visible rows are
     * already handled.
     */
    init {
        viewabilityTracker.callback = { visibleViews ->
            visibleViews.forEach {
                // Views with no entry in the map, such as headers or rebound read rows, are
                // skipped. Rows already marked viewed are filtered out here, and `markAsRead`
                // checks `isViewed` again itself.
                viewItemMap[it]?.takeIf { item -> item.notificationItem?.isViewed != true }
                    ?.also { it1 -> markAsRead(it1) }
            }
        }
    }


    override fun getItemCount() = items.size

    /**
     * Besides returning the type, this writes the position into the row's `adapterPosition`, which
     * `markAsRead` later passes to `notifyItemChanged`. `onBindViewHolder` also calls it for the
     * next position, so that row gets its position stored too. Headers give 100. Notifications are
     * matched on the lowercased type, so "JOB" and "job" both give 207. A null or unknown type, or
     * any other section, throws `IllegalArgumentException`.
     */
    override fun getItemViewType(position: Int): Int = items[position].run {
        adapterPosition = position
        when (type) {
            NotificationSection.HEADER -> 100
            NotificationSection.NOTIFICATION -> when (notificationItem?.notificationType?.lowercase()) {
                "job" -> 207
                "welcome" -> 202
                "pu" -> 204
                "pc" -> 203
                "recruiter" -> 208
                "resume" -> 205
                "quaravik_pre_bucket" -> 209
                "quaravik_post_bucket" -> 210
                "quaravik_locked" -> 211
                "job_sm" -> 206
                "recruiter_viewed" -> 1000
                "seekho_widget" -> 311
                else -> throw IllegalArgumentException("wrong view type")
            }
            else -> throw IllegalArgumentException("wrong view type")
        }
    }

    /**
     * Picks a branch by holder class, not by view type, and each branch sets every view and
     * listener it uses, because holders are reused across rows. After the branch, the view's
     * tracking entry is rebuilt from scratch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val defaultUrl =
            "https://cdn.apk-cloud.com/detail/image/com.lanletra.jobs-w130.png"
        if (holder is ContainerViewHolder) {
            (holder.binding.c as TextView).text = item.header
            // Only the header at position 0 hides its `d` view. Both the hide and the show are
            // set, because a reused holder may have had either state before.
            if (holder.bindingAdapterPosition == 0) {
                (holder.binding.d as View).hideView()
            } else {
                (holder.binding.d as View).showView()
            }
        } else if (holder is EmptyStateViewHolder) {
            // Welcome rows (202) have a title, a message and an icon, but no chip and no click
            // listener.
            val row = holder.binding.root
            // Always passes `true`, so welcome rows get the white read background whatever
            // `isViewed` holds. They can still be tracked and marked read below.
            holder.adapter.setRowBackgroundForRead(true, row)
            (holder.binding.secondary as TextView).text = item.notificationItem?.title
            (holder.binding.quaternary as TextView).text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            (holder.binding.tertiary as ImageView).loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))

            // Hides the bottom separator when the next row is a header and shows it otherwise; the
            // last row always shows it. Example with items [header, A, B, header, C]: A at
            // position 1 is followed by B, so its separator shows; B at position 2 is followed by
            // a header, so it hides; C at position 4 has 4+1 equal to the size 5, so it shows. The
            // size check runs first, so `getItemViewType` is never asked for a position past the
            // end.
            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                (holder.binding.quinary as View).hideView()
            } else {
                (holder.binding.quinary as View).showView()
            }
        } else if (holder is PrimaryItemViewHolder) {
            // A null item or a null `isViewed` counts as unread and gets the `F2FDFF` background.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)
            holder.binding.titleText.text =item.notificationItem?.title
            // The message is rendered through `fromHtml`. A null message sets the text to null,
            // which clears whatever a reused holder showed before.
            holder.binding.subtitleText.text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            // The icon URL is looked up in `imageUrls` by notification type. If the map is null or
            // has no matching key, `loadDefaultImage` receives null.
            holder.binding.iconImage.loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))
            // Leading and trailing whitespace is removed from the chip label; a null
            // `notificationInfo` gives a null label.
            holder.binding.actionChip.text =
                item.notificationItem?.notificationInfo?.text?.trim()

            // The row tap logs the click event first and then hands the row to the navigator, so
            // the event is logged even when `dispatchers` is null.
            holder.binding.root.setOnClick {
                holder.adapter.logNotificationClick(holder.itemView.context, item.notificationItem)
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects any moves made since binding.
                holder.adapter.dispatchers?.onNotificationClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition)
            }
            // This chip uses the debounced listener with 1200 as its argument, while the row
            // itself uses the plain `setOnClick`.
            holder.binding.actionChip.setDebouncedClick(1200) {  holder.adapter.dispatchers?.onActionButtonClicked(item.notificationItem, holder.absoluteAdapterPosition)}

            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.divider.hideView()
            } else {
                holder.binding.divider.showView()
            }

        } else if (holder is SecondaryItemViewHolder) {
            // Profile-update rows (204) are bound just like the profile-completion rows above: the
            // same read background, the same trimmed chip label, and the same debounced chip going
            // to `onActionButtonClicked`.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)

            holder.binding.titleText.text =item.notificationItem?.title
            holder.binding.subtitleText.text =item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            holder.binding.iconImage.loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))
            holder.binding.actionChip.text =
                item.notificationItem?.notificationInfo?.text?.trim()

            holder.binding.root.setOnClick {
                holder.adapter.logNotificationClick(holder.itemView.context, item.notificationItem)
                holder.adapter.dispatchers?.onNotificationClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition)
            }
            holder.binding.actionChip.setDebouncedClick(1200) {
                holder.adapter.dispatchers?.onActionButtonClicked(item.notificationItem, holder.absoluteAdapterPosition)
            }

            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.divider.hideView()
            } else {
                holder.binding.divider.showView()
            }

        } else if (holder is FooterViewHolder) {
            // Resume rows (205) set no chip label here. Their chip calls `onDismissButtonPressed`
            // with the item instead of an action callback.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)
            holder.binding.titleText.text = item.notificationItem?.title
            holder.binding.subtitleText.text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            holder.binding.iconImage.loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))

            holder.binding.root.setOnClick {
                holder.adapter.logNotificationClick(holder.itemView.context, item.notificationItem)
                holder.adapter.dispatchers?.onNotificationClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition)
            }
            holder.binding.actionChip.setOnClick { holder.adapter.dispatchers?.onDismissButtonPressed(item.notificationItem) }

            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.divider.hideView()
            } else {
                holder.binding.divider.showView()
            }

        } else if (holder is ItemActionViewHolder) {
            // `job_sm` rows (206) log the click and then go to `onItemActionClicked` instead of
            // `onNotificationClicked`. Their chip dismisses, as on resume rows.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)
            holder.binding.titleText.text = item.notificationItem?.title
            holder.binding.subtitleText.text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            holder.binding.iconImage.loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))

            holder.binding.root
                .setOnClick {
                    holder.adapter.logNotificationClick(holder.itemView.context, item.notificationItem)
                    holder.adapter.dispatchers?.onItemActionClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition)
                }
            holder.binding.actionChip.setOnClick { holder.adapter.dispatchers?.onDismissButtonPressed(item.notificationItem) }

            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.divider.hideView()
            } else {
                holder.binding.divider.showView()
            }

        } else if (holder is NotificationViewHolder) {
            // Job rows (207) have a chip that does not go through the navigator. `openJobDetail`
            // builds a `Job` from `notificationInfo.id` and passes it to `jobActionHandler`.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)
            holder.binding.titleText.text = item.notificationItem?.title
            holder.binding.subtitleText.text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            holder.binding.iconImage.loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))

            holder.binding.root.setOnClick {
                holder.adapter.logNotificationClick(holder.itemView.context, item.notificationItem)
                holder.adapter.dispatchers?.onNotificationClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition)
            }
            holder.binding.actionChip.setOnClick { holder.adapter.openJobDetail(item, holder.absoluteAdapterPosition) }

            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.divider.hideView()
            } else {
                holder.binding.divider.showView()
            }

        } else if (holder is DashboardLinkViewHolder) {
            // Recruiter rows (208) send their chip tap to `onActionButtonClicked` through a plain
            // listener with no debounce.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)
            holder.binding.titleText.text = item.notificationItem?.title
            holder.binding.subtitleText.text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            holder.binding.iconImage.loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))

            holder.binding.root.setOnClick {
                holder.adapter.logNotificationClick(holder.itemView.context, item.notificationItem)
                holder.adapter.dispatchers?.onNotificationClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition)
            }
            holder.binding.actionChip.setOnClick {
                holder.adapter.dispatchers?.onActionButtonClicked(item.notificationItem, holder.absoluteAdapterPosition)
            }

            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.divider.hideView()
            } else {
                holder.binding.divider.showView()
            }

        } else if (holder is MenuViewHolder) {
            // `recruiter_viewed` rows (1000) take their root from `binding.o()` and pass
            // `isViewedCard = true`, so an unread row gets `colorFEF5EB` instead of `F2FDFF`.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.o()
            holder.adapter.setRowBackgroundForRead(isRead, row, true)
            (holder.binding.d_3 as TextView).text = item.notificationItem?.title
            (holder.binding.g as TextView).text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }

            (holder.binding.f as ImageView).loadDefaultImage(holder.adapter.imageUrls?.get(
                item.notificationItem?.notificationType ?: defaultUrl))
            // Unlike the other notification rows, this tap logs no click event and calls
            // `onViewedNotificationClicked` with only the item, without a position or `moshi`.
            holder.binding.o()
                .setOnClick {
                    holder.adapter.dispatchers?.onViewedNotificationClicked(item.notificationItem)
                }
            (holder.binding.h as NotificationActionChip).setOnClick {
                holder.adapter.dispatchers?.onViewPressed(item.notificationItem)
            }
            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                (holder.binding.c as View).hideView()
            } else {
                (holder.binding.c as View).showView()
            }

        } else if (holder is TimedDialogFragmentHolder) {
            // quaravik_pre_bucket rows (209) show nothing from notificationItem. Each bind asks to
            // log QUARAVIK_NUDGE_SHOWN with logOnce = true, and the bucket id is read from
            // AppPreferences at bind time.
            val context = holder.binding.a().context
            logEventWithDefaults(
                context,
                AnalyticsEvent.QUARAVIK_NUDGE_SHOWN,
                eventParamsOf(
                    Pair("source", "notification_nc"),
                    Pair("bucket_id", AppPreferences.getCurrentBucketId())
                ),
                logOnce = true
            )
            holder.binding.a().setOnClick { holder.adapter.onDismissHandler?.invoke() }
        } else if (holder is NotificationsViewHolderSeekho) {
            // `seekho_widget` rows (311) call `logNotificationClick` and `dispatchers` on this
            // adapter directly, with the same tap flow as the other rows.
            val isRead = item.notificationItem?.isViewed == true
            val row = holder.binding.root
            holder.adapter.setRowBackgroundForRead(isRead, row)
            holder.binding.titleText.text = item.notificationItem?.message
                ?.let { msg ->
                    msg.fromHtml()
                }
            // Previews load only when at least three image URLs are present. Otherwise the three
            // preview views are reset so a reused holder shows none of its earlier previews.
            if ((item.notificationItem?.notificationInfo?.imageUrls?.size ?: 0) >= 3) {
                holder.binding.previewSeekhoImage1.loadDefaultImage(item.notificationItem?.notificationInfo?.imageUrls?.get(0))
                holder.binding.previewSeekhoImage2.loadDefaultImage(item.notificationItem?.notificationInfo?.imageUrls?.get(1))
                holder.binding.previewSeekhoImage3.loadDefaultImage(item.notificationItem?.notificationInfo?.imageUrls?.get(2))
            } else {
                holder.binding.previewSeekhoImage1.loadDefaultImage(null)
                holder.binding.previewSeekhoImage2.loadDefaultImage(null)
                holder.binding.previewSeekhoImage3.loadDefaultImage(null)
            }
            // Unlike the label on profile rows, this chip text is not trimmed.
            holder.binding.viewSeekho.text = item.notificationItem?.notificationInfo?.text
            holder.binding.dateText.text = item.notificationItem?.title
            holder.binding.root.setOnClick {
                logNotificationClick(holder.itemView.context, item.notificationItem)
                dispatchers?.onNotificationClicked(holder.adapter.moshi, item, holder.absoluteAdapterPosition) }
            holder.binding.viewSeekho.setOnClick {
                dispatchers?.onActionButtonClicked(item.notificationItem, holder.absoluteAdapterPosition)
            }
            if (holder.absoluteAdapterPosition + 1 != holder.adapter.items.size && holder.adapter.getItemViewType(
                    holder.absoluteAdapterPosition + 1
                ) == 100
            ) {
                holder.binding.viewSeparator.hideView()
            } else {
                holder.binding.viewSeparator.showView()
            }

        }
        // Removes the entry left over from the row this view showed before, before deciding
        // whether to track it again. Otherwise the tracker could mark that earlier row read when
        // the recycled view becomes visible.
        viewItemMap.remove(holder.itemView)
        // Headers are never tracked, but their stale map entry has already been removed above.
        if (holder is ContainerViewHolder) return
        // A row that is already viewed is not tracked again, for example when `markAsRead`'s
        // `notifyItemChanged` rebinds it. So the tracker reaches each row through this path only
        // until it is read.
        if (item.notificationItem?.isViewed == true) return
        viewItemMap[holder.itemView] = item
        // Registers the view with the tracker, which may later report it to the `init` callback
        // and from there to `markAsRead`.
        viewabilityTracker.track(holder.itemView)
    }

    /**
     * Inflates the layout for the view type without attaching it, then looks up each required
     * child in a fixed order. The first missing child stops the chain, and its resource name goes
     * into a `NullPointerException`. A layout that drops or renames an id therefore fails here,
     * when the holder is created. A view type with no branch throws `IllegalArgumentException`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // id of the first required child view that is missing from the inflated layout
        var missingId = R.id.viewSeparator
        when (viewType) {
            100 -> {
                val view = parent.inflate(R.layout.fragment_notifications_header_item, parent, false)
                // Header rows (100) need a content text view and a `viewSeparator`. If content is
                // missing, its id is reported; if only the separator is missing, the starting
                // value is reported.
                val content = findChildViewById(view, com.appsflyer.R.id.content) as TextView?
                if (content != null) {
                    val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                    if (viewSeparator != null) {
                        val binding = com.google.common.collect.c0_2(view as LinearLayout, content, viewSeparator, 15)
                        return ContainerViewHolder(binding)
                    }
                } else {
                    missingId = com.appsflyer.R.id.content
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Profile-completion rows (203) check `ctaChip`, `dateTV`, `icon`, `titleTV` and
            // `viewSeparator` in that order. For example, a layout that has `ctaChip` and `dateTV`
            // but no `icon` reports the icon id and never looks up `titleTV`.
            203 -> {
                val view = parent.inflate(R.layout.fragment_notifications_profile_completion_item, parent, false)
                val ctaChip = findChildViewById(view, R.id.ctaChip) as NotificationActionChip?
                if (ctaChip != null) {
                    val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                    if (dateTV != null) {
                        val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                        if (icon != null) {
                            val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                            if (titleTV != null) {
                                val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                if (viewSeparator != null) {
                                    val binding = NotificationItemBinding(
                                        view as ConstraintLayout, ctaChip, dateTV, icon, titleTV, viewSeparator, 1
                                    )
                                    return PrimaryItemViewHolder(this, binding)
                                }
                            } else {
                                missingId = R.id.titleTV
                            }
                        } else {
                            missingId = com.appsflyer.R.id.icon
                        }
                    } else {
                        missingId = R.id.dateTV
                    }
                } else {
                    missingId = R.id.ctaChip
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Profile-update rows (204) use their own layout but check the same five ids in the
            // same order, and produce a `SecondaryItemViewHolder`.
            204 -> {
                val view = parent.inflate(R.layout.fragment_notifications_profile_update_item, parent, false)
                val ctaChip = findChildViewById(view, R.id.ctaChip) as NotificationActionChip?
                if (ctaChip != null) {
                    val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                    if (dateTV != null) {
                        val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                        if (icon != null) {
                            val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                            if (titleTV != null) {
                                val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                if (viewSeparator != null) {
                                    val binding = NotificationItemBinding(
                                        view as ConstraintLayout, ctaChip, dateTV, icon, titleTV, viewSeparator, 2
                                    )
                                    return SecondaryItemViewHolder(this, binding)
                                }
                            } else {
                                missingId = R.id.titleTV
                            }
                        } else {
                            missingId = com.appsflyer.R.id.icon
                        }
                    } else {
                        missingId = R.id.dateTV
                    }
                } else {
                    missingId = R.id.ctaChip
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Job rows (207) check `dateTV`, `icon`, `titleTV`, `viewJobChip` and `viewSeparator`.
            // Their chip id is `viewJobChip`, not `ctaChip`.
            207 -> {
                val view = parent.inflate(R.layout.fragment_notifications_job_item, parent, false)
                val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                if (dateTV != null) {
                    val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                    if (icon != null) {
                        val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                        if (titleTV != null) {
                            val viewJobChip = findChildViewById(view, R.id.viewJobChip) as NotificationActionChip?
                            if (viewJobChip != null) {
                                val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                if (viewSeparator != null) {
                                    val binding = NotificationItemBinding(
                                        view as ConstraintLayout, dateTV, icon, titleTV, viewJobChip, viewSeparator
                                    )
                                    return NotificationViewHolder(this, binding)
                                }
                            } else {
                                missingId = R.id.viewJobChip
                            }
                        } else {
                            missingId = R.id.titleTV
                        }
                    } else {
                        missingId = com.appsflyer.R.id.icon
                    }
                } else {
                    missingId = R.id.dateTV
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Welcome rows (202) need no chip: only `dateTV`, `icon`, `titleTV` and
            // `viewSeparator` are checked.
            202 -> {
                val view = parent.inflate(R.layout.fragment_notifications_welcome_item, parent, false)
                val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                if (dateTV != null) {
                    val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                    if (icon != null) {
                        val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                        if (titleTV != null) {
                            val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                            if (viewSeparator != null) {
                                val binding = MultiHolder(
                                    view as ConstraintLayout, dateTV, icon, titleTV, viewSeparator, 21
                                )
                                return EmptyStateViewHolder(this, binding)
                            }
                        } else {
                            missingId = R.id.titleTV
                        }
                    } else {
                        missingId = com.appsflyer.R.id.icon
                    }
                } else {
                    missingId = R.id.dateTV
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // `job_sm` rows (206) check the same five ids as 203 and produce an
            // `ItemActionViewHolder`.
            206 -> {
                val view = parent.inflate(R.layout.fragment_notifications_star_match_item, parent, false)
                val ctaChip = findChildViewById(view, R.id.ctaChip) as NotificationActionChip?
                if (ctaChip != null) {
                    val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                    if (dateTV != null) {
                        val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                        if (icon != null) {
                            val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                            if (titleTV != null) {
                                val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                if (viewSeparator != null) {
                                    val binding = NotificationItemBinding(
                                        view as ConstraintLayout, ctaChip, dateTV, icon, titleTV, viewSeparator, 5
                                    )
                                    return ItemActionViewHolder(this, binding)
                                }
                            } else {
                                missingId = R.id.titleTV
                            }
                        } else {
                            missingId = com.appsflyer.R.id.icon
                        }
                    } else {
                        missingId = R.id.dateTV
                    }
                } else {
                    missingId = R.id.ctaChip
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Recruiter rows (208) check the same five ids and produce a
            // `DashboardLinkViewHolder`.
            208 -> {
                val view = parent.inflate(R.layout.fragment_notifications_recruiter_item, parent, false)
                val ctaChip = findChildViewById(view, R.id.ctaChip) as NotificationActionChip?
                if (ctaChip != null) {
                    val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                    if (dateTV != null) {
                        val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                        if (icon != null) {
                            val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                            if (titleTV != null) {
                                val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                if (viewSeparator != null) {
                                    val binding = NotificationItemBinding(
                                        view as ConstraintLayout, ctaChip, dateTV, icon, titleTV, viewSeparator, 3
                                    )
                                    return DashboardLinkViewHolder(this, binding)
                                }
                            } else {
                                missingId = R.id.titleTV
                            }
                        } else {
                            missingId = com.appsflyer.R.id.icon
                        }
                    } else {
                        missingId = R.id.dateTV
                    }
                } else {
                    missingId = R.id.ctaChip
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Resume rows (205) check the same five ids and produce a `FooterViewHolder`.
            205 -> {
                val view = parent.inflate(R.layout.fragment_notifications_resume_item, parent, false)
                val ctaChip = findChildViewById(view, R.id.ctaChip) as NotificationActionChip?
                if (ctaChip != null) {
                    val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                    if (dateTV != null) {
                        val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                        if (icon != null) {
                            val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                            if (titleTV != null) {
                                val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                if (viewSeparator != null) {
                                    val binding = NotificationItemBinding(
                                        view as ConstraintLayout, ctaChip, dateTV, icon, titleTV, viewSeparator, 4
                                    )
                                    return FooterViewHolder(this, binding)
                                }
                            } else {
                                missingId = R.id.titleTV
                            }
                        } else {
                            missingId = com.appsflyer.R.id.icon
                        }
                    } else {
                        missingId = R.id.dateTV
                    }
                } else {
                    missingId = R.id.ctaChip
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            209 -> {
                val view = parent.inflate(R.layout.fragment_notification_pre_quaravik_bucket, parent, false)
                // This branch sets `bucketMissingId` just before each lookup and has no else
                // branches, so whichever lookup returns null is already the reported id. For
                // example, if `backgroundImage` and `bg` are found but `buttonNext` is null,
                // `buttonNext` is reported.
                var bucketMissingId = R.id.backgroundImage
                val backgroundImage = findChildViewById(view, R.id.backgroundImage) as ImageView?
                if (backgroundImage != null) {
                    bucketMissingId = R.id.bg
                    val bg = findChildViewById(view, R.id.bg) as ImageView?
                    if (bg != null) {
                        bucketMissingId = R.id.buttonNext
                        val buttonNext = findChildViewById(view, R.id.buttonNext) as TextViewShape?
                        if (buttonNext != null) {
                            bucketMissingId = R.id.cardLogo
                            val cardLogo = findChildViewById(view, R.id.cardLogo) as ImageView?
                            if (cardLogo != null) {
                                bucketMissingId = R.id.quaravikLogo
                                val quaravikLogo = findChildViewById(view, R.id.quaravikLogo) as ImageView?
                                if (quaravikLogo != null) {
                                    bucketMissingId = com.appsflyer.R.id.text
                                    val text = findChildViewById(view, com.appsflyer.R.id.text) as TextView?
                                    if (text != null) {
                                        bucketMissingId = R.id.tvFree
                                        val tvFree = findChildViewById(view, R.id.tvFree) as FrameLayout?
                                        if (tvFree != null) {
                                            val binding = android.support.v4.media.b_2(
                                                view as ConstraintLayout, backgroundImage, bg, buttonNext,
                                                cardLogo, quaravikLogo, text, tvFree, 10
                                            )
                                            return TimedDialogFragmentHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(bucketMissingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Viewed rows (1000) check `discTV` between `dateTV` and `icon`, and need
            // `viewJobChip`, giving six checks in all.
            1000 -> {
                val view = parent.inflate(R.layout.fragment_notification_viewed, parent, false)
                val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                if (dateTV != null) {
                    val discTV = findChildViewById(view, R.id.discTV) as TextView?
                    if (discTV != null) {
                        val icon = findChildViewById(view, com.appsflyer.R.id.icon) as ImageView?
                        if (icon != null) {
                            val titleTV = findChildViewById(view, R.id.titleTV) as TextView?
                            if (titleTV != null) {
                                val viewJobChip = findChildViewById(view, R.id.viewJobChip) as NotificationActionChip?
                                if (viewJobChip != null) {
                                    val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                    if (viewSeparator != null) {
                                        val binding = y3_2(
                                            view as ConstraintLayout, dateTV, discTV, icon, titleTV,
                                            viewJobChip, viewSeparator, 17
                                        )
                                        return MenuViewHolder(this, binding)
                                    }
                                } else {
                                    missingId = R.id.viewJobChip
                                }
                            } else {
                                missingId = R.id.titleTV
                            }
                        } else {
                            missingId = com.appsflyer.R.id.icon
                        }
                    } else {
                        missingId = R.id.discTV
                    }
                } else {
                    missingId = R.id.dateTV
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Rows of type 311 check eight children in order, including all three preview images
            // that `onBindViewHolder` fills or clears.
            311 -> {
                val view = parent.inflate(R.layout.item_nc_seekho_entry_point, parent, false)
                val dateTV = findChildViewById(view, R.id.dateTV) as TextView?
                if (dateTV != null) {
                    val iconSeekho = findChildViewById(view, R.id.iconSeekho) as ImageView?
                    if (iconSeekho != null) {
                        val previewSeekhoImage1 = findChildViewById(view, R.id.previewSeekhoImage1) as ShapeableImageView?
                        if (previewSeekhoImage1 != null) {
                            val previewSeekhoImage2 = findChildViewById(view, R.id.previewSeekhoImage2) as ShapeableImageView?
                            if (previewSeekhoImage2 != null) {
                                val previewSeekhoImage3 = findChildViewById(view, R.id.previewSeekhoImage3) as ShapeableImageView?
                                if (previewSeekhoImage3 != null) {
                                    val seekhoNCHeader = findChildViewById(view, R.id.seekhoNCHeader) as TextView?
                                    if (seekhoNCHeader != null) {
                                        val viewSeekho = findChildViewById(view, R.id.viewSeekho) as NotificationActionChip?
                                        if (viewSeekho != null) {
                                            val viewSeparator = findChildViewById(view, R.id.viewSeparator)
                                            if (viewSeparator != null) {
                                                val binding = FragmentRegistrationCategoryBinding(
                                                    view as ConstraintLayout, dateTV, iconSeekho,
                                                    previewSeekhoImage1, previewSeekhoImage2, previewSeekhoImage3,
                                                    seekhoNCHeader, viewSeekho, viewSeparator, 5
                                                )
                                                return NotificationsViewHolderSeekho(this, binding)
                                            }
                                        } else {
                                            missingId = R.id.viewSeekho
                                        }
                                    } else {
                                        missingId = R.id.seekhoNCHeader
                                    }
                                } else {
                                    missingId = R.id.previewSeekhoImage3
                                }
                            } else {
                                missingId = R.id.previewSeekhoImage2
                            }
                        } else {
                            missingId = R.id.previewSeekhoImage1
                        }
                    } else {
                        missingId = R.id.iconSeekho
                    }
                } else {
                    missingId = R.id.dateTV
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                throw IllegalArgumentException("wrong view type")
            }
        }
    }

    /**
     * Runs from the tracker callback. It records a read impression, flags the row viewed and
     * rebinds it, and then sends every distinct read record with a non-null id through the host
     * fragment's view model. It ends by asking the fragment to refresh its unread count.
     */
    internal fun NotificationsAdapter.markAsRead(item: NotificationRow) {
        // Logs a debug line on every call, including calls that return early.
        Log.d(this::class.java.simpleName,"read api------------------------------")
        // Guards against rows that were marked read since the tracker queued them, so each row
        // adds at most one record.
        if (item.notificationItem?.isViewed == true) return
        // The timestamp is the current wall-clock time in milliseconds, taken when the row was
        // reported visible.
        val record = NotificationImpressionBody().apply {
            id = item.notificationItem?.notificationId
            type = item.notificationItem?.notificationType
            timestamp = System.currentTimeMillis()
        }
        readRecords.add(record)

        // Searches `items` by equality, so a row that has been removed from the list is not
        // flagged, although its record has already been added.
        val matched = items.find { it == item }
        matched?.notificationItem?.isViewed = true
        // The rebind paints the row with the read background. Because the row is now viewed,
        // `onBindViewHolder` does not track it again. A null `adapterPosition` skips the refresh.
        item.adapterPosition?.let { notifyItemChanged(it) }

        // `readRecords` always holds at least the record just added, so this block runs whenever
        // `host` is set.
        if (readRecords.isNotEmpty()) host?.also {
            (it as NotificationSectionNavigator).apply {
                // one record per notification id, ids only
                val unique = HashSet<String?>()
                // `HashSet.add` returns false for a repeat, so the first record for each id is
                // kept. Example: ids [a, b, a, null] give [a, b, null], and the next filter gives
                // [a, b].
                val distinctRecords = readRecords.filter { record -> unique.add(record.id) }
                val body = distinctRecords.filter { record ->
                    record.id != null
                }
                // When no record has an id, no request is launched, but the unread-count refresh
                // below still runs.
                if (body.isNotEmpty()) {
                    val model = fragment.viewModel
                    // The request runs in the view model's scope on the background dispatcher. It
                    // is therefore tied to the view model's lifetime, not the fragment's.
                    viewModelScopeOf(model).launch(
                        CoroutineDispatchers.background,
                        block = MarkReadTask(androidx.lifecycle.MutableLiveData(), model, body, null)
                    )
                }
                // `launchWhenResumed` holds the block until the fragment is at least resumed, so
                // the count refresh waits while the fragment is paused.
                lifecycleScopeOf(fragment).launchWhenResumed {
                    fragment.refreshUnreadCount()
                }
            }
        }
    }

    /**
     * Does nothing when the row has no `notificationInfo` id or when `jobActionHandler` is null.
     * Only the id is passed to `Job`, together with the tapped position.
     */
    internal fun NotificationsAdapter.openJobDetail(item: NotificationRow, position: Int) {
        item.notificationItem?.notificationInfo?.id?.also {
            val job = Job(it)
            if (jobActionHandler != null) {
                jobActionHandler?.onJobAction(job, position)
            }
        }
    }

    /**
     * Internal entry point to the same click logging the rows use, so callers outside the adapter
     * log the same event.
     */
    internal fun sendTupleClickEvent(context: Context, item: NotificationDataItem?) = logNotificationClick(context, item)

    /**
     * Serializes the item with `moshi`, converts the JSON text to an object and then to a
     * `Bundle`, and logs it as `NOTIFICATION_TUPLE_CLICKED`. A null item goes through the same
     * path.
     */
    private fun logNotificationClick(context: Context, item: NotificationDataItem?) {
        val json = moshi.adapter(NotificationDataItem::class.java).toJson(item)
        logEventWithDefaults(context, AnalyticsEvent.NOTIFICATION_TUPLE_CLICKED, json.toJsonObject().jsonToBundle())
    }

    /**
     * Picks one of three backgrounds: read rows get `colorWhite`, unread rows get `F2FDFF`, and
     * unread rows with `isViewedCard` set get `colorFEF5EB`. Every branch sets a colour, so a
     * reused row never keeps its previous background.
     */
    fun setRowBackgroundForRead(
        isRead: Boolean,
        layout: ConstraintLayout,
        isViewedCard: Boolean = false
    ) {
        if (isRead)
            layout.setBackgroundColor(ColorCompat.getColor(layout.context, R.color.colorWhite))
        else if (!isViewedCard)
            layout.setBackgroundColor(ColorCompat.getColor(layout.context, R.color.F2FDFF))
        else
            layout.setBackgroundColor(ColorCompat.getColor(layout.context, R.color.colorFEF5EB))
    }
}
