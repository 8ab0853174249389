package app.ui.feedback;

import android.util.Log;
import android.view.View;

import app.config.AppPreferences;
/* import app.config.EventTracker; (kinds 0 to 2, block-commented below) */
import app.config.ListCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.impression.ImpressionLogger;
/* import app.talrara.TalraRaAdapter; (left out; kind 2) */
import app.talrara.ListItem;
import app.jobs.topmatch.TopJobsAdapter;
/* import app.learn.LearnFeedAdapter2; */
import app.learn.LearnReelsAdapter;
import app.models.HomeFeedItemType;
import app.models.JobSource;
import app.models.JobsListItemType;
import app.requestbody.ImpressionBody;
import app.requestbody.ResponseJobImpressionBody;
import app.util2.CommonUtilsKt;
import com.lanletra.jobs.data.entities.Job;
import com.lanletra.jobs.data.entities.JobResponsesItem;
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody;
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Routes the list of currently visible views to one adapter's impression logic, chosen by kind: 0
 * HomeFeedAdapter, 1 JobListAdapter, 2 TalraRaAdapter, 3 TopJobsAdapter, 4 LearnFeedAdapter2, and
 * any other value LearnReelsAdapter. The target must be an instance of the adapter that matches
 * kind, or the cast in that branch throws ClassCastException.
 */
public final class ImpressionDispatcher implements ListCallback {
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter target;

    public ImpressionDispatcher(final int aKind, final androidx.recyclerview.widget.RecyclerView.Adapter aTarget) {
        kind = aKind;
        target = aTarget;
    }

    /**
     * Impression handling for LearnReelsAdapter, the fallback for any unlisted kind. It records
     * each visible item that has a content id once per adapter list in pendingItems, and passes it
     * to onItemClick first. A null list does nothing.
     */
    private void logVisibleFeedItems(List<? extends View> visibleHolders) {
        if (visibleHolders != null) {
            LearnReelsAdapter obj = (LearnReelsAdapter) target;
            for (int i = 0; i < 1; i++) {
                String simpleName = "Currently visible contents \n";
                Log.d("TalraRaAdapter", simpleName);
            }
            try {
                for (Object view : visibleHolders) {
                    // Views that are not in the adapter's position map give a null position. Every
                    // field of that body then stays null, so the body is dropped at the content-id
                    // check below.
                    Integer position = (Integer) obj.getHolderPositions().get((View) view);
                    Integer contentIdDescription = null;
                    String description = null;
                    Boolean isViewed = null;
                    Boolean isTapped = null;
                    if (position != null) {
                        LearnFeedItem learnFeedItem = (LearnFeedItem) obj.getItemOrNull(position.intValue());
                        if (learnFeedItem != null) {
                            contentIdDescription = learnFeedItem.getContentId();
                        }
                    }
                    if (position != null) {
                        LearnFeedItem learnFeedItem2 = (LearnFeedItem) obj.getItemOrNull(position.intValue());
                        if (learnFeedItem2 != null) {
                            description = learnFeedItem2.getHeaderTxt();
                        }
                    }
                    if (position != null) {
                        LearnFeedItem learnFeedItem3 = (LearnFeedItem) obj.getItemOrNull(position.intValue());
                        if (learnFeedItem3 != null) {
                            isViewed = learnFeedItem3.isViewed();
                        }
                    }
                    if (position != null) {
                        LearnFeedItem learnFeedItem4 = (LearnFeedItem) obj.getItemOrNull(position.intValue());
                        if (learnFeedItem4 != null) {
                            isTapped = learnFeedItem4.isTapped();
                        }
                    }
                    SeekhoImpressionBody body = new SeekhoImpressionBody();
                    body.setContentId(contentIdDescription);
                    // The reported position is 1-based: adapter position 0 is sent as 1. A view
                    // with no tracked position is also sent as 1, but it has no content id and is
                    // never stored.
                    body.setPosition((position != null ? position.intValue() : 0) + 1);
                    body.setViewed(isViewed);
                    body.setTapped(isTapped);
                    body.setSessionId(AppPreferences.INSTANCE.getOrCreateSessionId());
                    Date today = new Date();
                    body.setTimeStamp(today.getTime());
                    // Only items with a content id are stored and forwarded. The log line below is
                    // still written for the others.
                    if (contentIdDescription != null) {
                        ArrayList pendingItems = obj.getPendingItems();
                        // Dedup relies on SeekhoImpressionBody.equals(). The callback runs before
                        // the body is stored, so it is not repeated for an equal body already in
                        // pendingItems.
                        if (!pendingItems.contains(body)) {
                            Function1 onItemClick = obj.getOnItemClick();
                            if (onItemClick != null) {
                                onItemClick.invoke(body);
                            }
                            pendingItems.add(body);
                        }
                    }
                    Log.d("LearnFeedAdapter2", contentIdDescription + " " + description);
                }
            } catch (IndexOutOfBoundsException e) {
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.recordException(e);
            }
            for (int i4 = 0; i4 < 1; i4++) {
                String simpleName4 = "------------------------------";
                Log.d("LearnFeedAdapter2", simpleName4);
            }
        }
    }

    /**
     * impressionBodyList holds the currently visible item views, and a null list does nothing.
     * Each view is mapped back to an adapter position through that adapter's view-to-position map.
     */
    @Override
    public final void onLists(List impressionBodyList, List tapBodyList) {
        ImpressionLogger impressionLogger = ImpressionLogger.INSTANCE;
        switch(kind) {
            /* Kinds 0 to 2 need other versions' adapters: HomeFeedAdapter and JobListAdapter (not in the tree) and TalraRaAdapter (left out)
            case 0: {
                if (impressionBodyList != null) {
                    final HomeFeedAdapter local = (HomeFeedAdapter) this.target;
                    // Positions in the view map can point past the adapter's current items when
                    // the list changed after the map was filled. The exception ends the whole
                    // pass, so views after the failing one are not reported until the next pass.
                    try {
                        for (Object aObj : impressionBodyList) {
                            // A null position means the view is not tracked. The item is then
                            // null, no response id is found and the view is skipped.
                            Integer position = (Integer) local.viewPositions.get((View) aObj);
                            HomeFeedItem item = position != null ? local.getItemAt(position.intValue()) : null;
                            // The banner callback runs on every pass in which the banner view is
                            // visible, with no dedup. It runs before the response-id check, so a
                            // banner row without a job response still triggers it.
                            if ((item != null ? item.type : null) == HomeFeedItemType.TYPE_NOTIFICATION_BANNER) {
                                Function0 onBannerShown = local.onNotificationBannerShown;
                                if (onBannerShown != null) {
                                    onBannerShown.invoke();
                                }
                            }
                            JobResponsesItem response = item != null ? item.jobResponse : null;
                            String responseId = response != null ? response.getResponseId() : null;
                            // Only responses with an id are reported
                            if (responseId == null || responseId.length() == 0) {
                                continue;
                            }
                            // responseId is non-empty only when an item was found, and finding one
                            // needs a non-null position, so unboxing position here cannot hit
                            // null.
                            HomeFeedItem viewedItem = local.getItemAt(position.intValue());
                            JobResponsesItem viewedResponse = viewedItem != null ? viewedItem.jobResponse : null;
                            Boolean isViewed = viewedResponse != null ? viewedResponse.getIsViewed() : null;
                            HomeFeedItem statusItem = local.getItemAt(position.intValue());
                            JobResponsesItem statusResponse = statusItem != null ? statusItem.jobResponse : null;
                            String status = statusResponse != null ? statusResponse.getStatus() : null;
                            ResponseJobImpressionBody impression = new ResponseJobImpressionBody(null, null, null, null, null, 31, null);
                            impression.setResponseId(responseId);
                            impression.setPosition(position);
                            impression.setIsViewed(isViewed);
                            impression.setStatus(status);
                            ArrayList impressions = local.impressions;
                            // Dedup relies on ResponseJobImpressionBody.equals(). The callback
                            // runs only for a body not already in the list, and before it is
                            // stored, so a view seen again with the same field values is forwarded
                            // once per adapter list.
                            if (!impressions.contains(impression)) {
                                Function1 onImpression = local.onImpression;
                                if (onImpression != null) {
                                    onImpression.invoke(impression);
                                }
                                impressions.add(impression);
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            break;

            case 1: {
                if (impressionBodyList != null) {
                    final JobListAdapter local2 = (JobListAdapter) this.target;
                    Log.d(JobListAdapter.class.getSimpleName(), "Currently visible jobs \n");
                    for (Object aObj : impressionBodyList) {
                        Integer position = (Integer) local2.viewPositions.get((View) aObj);
                        ArrayList items = local2.items;
                        // The id and title read the list directly, while the later fields use
                        // getItemOrNull. A null position gives null for every field, and the
                        // impression is still appended.
                        Job idJob = position != null ? ((ListItem) items.get(position.intValue())).job : null;
                        String jobId = idJob != null ? idJob.getJobId() : null;
                        Job titleJob = position != null ? ((ListItem) items.get(position.intValue())).job : null;
                        String title = titleJob != null ? titleJob.getTitle() : null;
                        ListItem appliedItem = position != null ? local2.getItemOrNull(position.intValue()) : null;
                        Boolean isApplied = appliedItem != null && appliedItem.job != null ? appliedItem.job.getIsApplied() : null;
                        ListItem savedItem = position != null ? local2.getItemOrNull(position.intValue()) : null;
                        Boolean isSaved = savedItem != null && savedItem.job != null ? savedItem.job.getIsSaved() : null;
                        ListItem scoreItem = position != null ? local2.getItemOrNull(position.intValue()) : null;
                        Float matchScore = scoreItem != null && scoreItem.job != null ? scoreItem.job.getMatchScore() : null;
                        ListItem premiumItem = position != null ? local2.getItemOrNull(position.intValue()) : null;
                        Boolean isPremium = premiumItem != null && premiumItem.job != null ? premiumItem.job.getIsPremium() : null;
                        ListItem verifiedItem = position != null ? local2.getItemOrNull(position.intValue()) : null;
                        Boolean isVerified = verifiedItem != null && verifiedItem.job != null ? verifiedItem.job.getIsVerified() : null;
                        ImpressionBody impression = new ImpressionBody(null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, 524287, null);
                        impression.setJobId(jobId);
                        impression.setTimestamp(System.currentTimeMillis());
                        impression.setPosition(position);
                        // This path takes the adapter's own source, keyword, screen, category,
                        // location and filter, so one dispatcher reflects whatever search state
                        // that adapter holds.
                        impression.setSource(local2.source.getValue());
                        impression.setIsApplied(isApplied);
                        impression.setIsSaved(isSaved);
                        impression.setKeyword(local2.keyword);
                        impression.setScreen(local2.screen);
                        impression.setCategory(local2.category);
                        impression.setLocation(local2.location);
                        impression.setFilter(local2.filter);
                        impression.setMatchScore(matchScore);
                        impression.setUserId(AppPreferences.getUserId());
                        impression.setIsPremium(isPremium);
                        impression.setIsVerified(isVerified);
                        // Unlike kinds 0, 2 and 4, this path keeps no dedup. Every visible view is
                        // appended and logged on every pass, so one job is logged again each time
                        // the list is reported while it stays on screen.
                        local2.impressions.add(impression);
                        impressionLogger.log(impression);
                        Log.d(JobListAdapter.class.getSimpleName(), jobId + " " + title);
                    }
                    Log.d(JobListAdapter.class.getSimpleName(), "------------------------------");
                }
            }
            break;

            case 2: {
                if (impressionBodyList != null) {
                    final TalraRaAdapter local3 = (TalraRaAdapter) this.target;
                    Log.d(TalraRaAdapter.class.getSimpleName(), "Currently visible jobs \n");
                    try {
                        for (Object aObj : impressionBodyList) {
                            Integer position = (Integer) local3.viewPositions.get((View) aObj);
                            ListItem idItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            String jobId = idItem != null && idItem.job != null ? idItem.job.getJobId() : null;
                            // Fall back to the view type's name when the item has no job id
                            if (jobId == null) {
                                jobId = position != null
                                        ? (String) TalraRaAdapter.VIEW_TYPE_NAMES.get(local3.getItemViewType(position.intValue()))
                                        : null;
                            }
                            ListItem titleItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            String title = titleItem != null && titleItem.job != null ? titleItem.job.getTitle() : null;
                            ListItem appliedItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            Boolean isApplied = appliedItem != null && appliedItem.job != null ? appliedItem.job.getIsApplied() : null;
                            ListItem savedItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            Boolean isSaved = savedItem != null && savedItem.job != null ? savedItem.job.getIsSaved() : null;
                            ListItem badgeItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            String badgeText = badgeItem != null && badgeItem.job != null ? badgeItem.job.getBadgeText() : null;
                            // An empty badge string counts the same as no badge.
                            boolean hasBadge = !(badgeText == null || badgeText.length() == 0);
                            // Both flag checks fire only while the row at adapter position 0 is
                            // visible. They fire again on each pass that includes it, because
                            // nothing here records that they already ran.
                            if (position != null && position.intValue() == 0) {
                                if (AppPreferences.shouldMarkLcsImpression()) {
                                    EventTracker tracker = local3.eventTracker;
                                    if (tracker != null) {
                                        tracker.logEvent("mark_lcs_impression");
                                    }
                                }
                            }
                            if (position != null && position.intValue() == 0) {
                                if (AppPreferences.shouldMarkTamoImpression()) {
                                    EventTracker tracker = local3.eventTracker;
                                    if (tracker != null) {
                                        tracker.logEvent("mark_tamo_impression");
                                    }
                                }
                            }
                            ListItem debugScoreItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            Float debugScore = debugScoreItem != null && debugScoreItem.job != null ? debugScoreItem.job.getMatchScore() : null;
                            CommonUtilsKt.debugLog(String.valueOf(debugScore), "AABBCC");
                            ListItem scoreItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            Float matchScore = scoreItem != null && scoreItem.job != null ? scoreItem.job.getMatchScore() : null;
                            ListItem premiumItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            Boolean isPremium = premiumItem != null && premiumItem.job != null ? premiumItem.job.getIsPremium() : null;
                            ListItem verifiedItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            Boolean isVerified = verifiedItem != null && verifiedItem.job != null ? verifiedItem.job.getIsVerified() : null;
                            ListItem highlightItem = position != null ? (ListItem) local3.getItemAt(position.intValue()) : null;
                            String highlightText = highlightItem != null && highlightItem.job != null ? highlightItem.job.getHighlightText() : null;
                            boolean hasHighlight = !(highlightText == null || kotlin.text.StringsKt.isBlank(highlightText));
                            if (position != null) {
                                ListItem typeItem = (ListItem) local3.getItemAt(position.intValue());
                                JobsListItemType type = typeItem != null ? typeItem.type : null;
                                // This event is logged on every pass in which the audio intro row
                                // is visible, independent of the impression dedup below.
                                if (type == JobsListItemType.TYPE_AUDIO_INTRO) {
                                    EventTracker tracker = local3.eventTracker;
                                    if (tracker != null) {
                                        tracker.logEvent("audio_intro_banner_impression");
                                    }
                                }
                            }
                            ImpressionBody impression = new ImpressionBody(null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, 524287, null);
                            impression.setJobId(jobId);
                            impression.setPosition(position);
                            // The source is always SRP on this path, whatever the adapter holds.
                            // Kind 1 instead takes it from the adapter's own source.
                            impression.setSource(JobSource.SRP.getValue());
                            impression.setIsApplied(isApplied);
                            impression.setIsSaved(isSaved);
                            impression.setHasBadge(hasBadge);
                            impression.setMatchScore(matchScore);
                            impression.setUserId(AppPreferences.getUserId());
                            impression.setIsPremium(isPremium);
                            impression.setIsVerified(isVerified);
                            impression.setHasHighlight(hasHighlight);
                            ArrayList impressions = local3.impressions;
                            // A body is forwarded and stored only if no equal body is already in
                            // the adapter's list. This covers rows that carry only a view-type
                            // name as their id.
                            if (!impressions.contains(impression)) {
                                Function1 onImpression = local3.onImpression;
                                if (onImpression != null) {
                                    onImpression.invoke(impression);
                                }
                                impressions.add(impression);
                            }
                            Log.d(TalraRaAdapter.class.getSimpleName(), jobId + " " + title);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    Log.d(TalraRaAdapter.class.getSimpleName(), "------------------------------");
                }
            }
            break;
            */

            /* Kind 3 fills another version's impression body and job (is_applied, is_saved, match_score, user_id); kind 4 needs another
               version's learn feed adapter (LearnFeedAdapter2, not in the tree; the learn tab has LearnImpressionDispatcher)
            case 3: {
                if (impressionBodyList != null) {
                    final TopJobsAdapter local4 = (TopJobsAdapter) this.target;
                    Log.d(TopJobsAdapter.class.getSimpleName(), "Currently visible jobs \n");
                    try {
                        for (Object aObj : impressionBodyList) {
                            Integer position = (Integer) local4.viewPositions.get((View) aObj);
                            ListItem idItem = position != null ? (ListItem) local4.getItemAt(position.intValue()) : null;
                            String jobId = idItem != null && idItem.job != null ? idItem.job.getJobId() : null;
                            ListItem titleItem = position != null ? (ListItem) local4.getItemAt(position.intValue()) : null;
                            String title = titleItem != null && titleItem.job != null ? titleItem.job.getTitle() : null;
                            ListItem appliedItem = position != null ? (ListItem) local4.getItemAt(position.intValue()) : null;
                            Boolean isApplied = appliedItem != null && appliedItem.job != null ? appliedItem.job.getIsApplied() : null;
                            ListItem savedItem = position != null ? (ListItem) local4.getItemAt(position.intValue()) : null;
                            Boolean isSaved = savedItem != null && savedItem.job != null ? savedItem.job.getIsSaved() : null;
                            ImpressionBody impression = new ImpressionBody(null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, 524287, null);
                            ListItem scoreItem = position != null ? (ListItem) local4.getItemAt(position.intValue()) : null;
                            Float matchScore = scoreItem != null && scoreItem.job != null ? scoreItem.job.getMatchScore() : null;
                            impression.setJobId(jobId);
                            impression.setTimestamp(System.currentTimeMillis());
                            impression.setPosition(position);
                            impression.setSource(JobSource.TOP_MATCH.getValue());
                            impression.setIsApplied(isApplied);
                            impression.setIsSaved(isSaved);
                            impression.setMatchScore(matchScore);
                            impression.setUserId(AppPreferences.getUserId());
                            // Same as kind 1: there is no contains() check, so each pass appends
                            // and logs every visible job again.
                            local4.impressions.add(impression);
                            impressionLogger.log(impression);
                            Log.d(TopJobsAdapter.class.getSimpleName(), jobId + " " + title);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    Log.d(TopJobsAdapter.class.getSimpleName(), "------------------------------");
                }
            }
            break;

            case 4: {
                if (impressionBodyList != null) {
                    final LearnFeedAdapter2 local5 = (LearnFeedAdapter2) this.target;
                    Log.d(TalraRaAdapter.class.getSimpleName(), "Currently visible contents \n");
                    // Same rule as the other guarded paths: a stale position records the exception
                    // and ends this pass.
                    try {
                        for (Object aObj : impressionBodyList) {
                            Integer position = (Integer) local5.viewPositions.get((View) aObj);
                            Integer valueOf = null;
                            String description = null;
                            Boolean isViewed = null;
                            Boolean isTapped = null;
                            if (position != null) {
                                LearnFeedItem item = (LearnFeedItem) local5.getItemAt(position.intValue());
                                if (item != null) {
                                    valueOf = item.getContentId();
                                }
                            }
                            if (position != null) {
                                LearnFeedItem item = (LearnFeedItem) local5.getItemAt(position.intValue());
                                if (item != null) {
                                    description = item.getTitle();
                                }
                            }
                            if (position != null) {
                                LearnFeedItem item = (LearnFeedItem) local5.getItemAt(position.intValue());
                                if (item != null) {
                                    isViewed = item.getIsViewed();
                                }
                            }
                            if (position != null) {
                                LearnFeedItem item = (LearnFeedItem) local5.getItemAt(position.intValue());
                                if (item != null) {
                                    isTapped = item.getIsTapped();
                                }
                            }

                            SeekhoImpressionBody impressionBody = new SeekhoImpressionBody(
                                    null, null, null, null ,null, null,
                                    63, null);
                            impressionBody.setContentId(valueOf);
                            // 1-based, as in the reels path: adapter position 0 is reported as 1.
                            // An untracked view also gets 1 but is dropped below because its
                            // content id is null.
                            impressionBody.setPosition((position != null ? position.intValue() : 0) + 1);
                            impressionBody.setIsViewed(isViewed);
                            impressionBody.setIsTapped(isTapped);
                            impressionBody.setSessionId(AppPreferences.getOrCreateSessionId());
                            Date today = new Date();
                            impressionBody.setTimeStamp(today.getTime());
                            // Bodies without a content id are neither forwarded nor stored, but
                            // they are still logged below.
                            if (valueOf != null) {
                                ArrayList impressions = local5.impressions;
                                // Dedup relies on SeekhoImpressionBody.equals(). onImpression runs
                                // at most once for each distinct body in the adapter's impressions
                                // list.
                                if (!impressions.contains(impressionBody)) {
                                    Function1 onImpression = local5.onImpression;
                                    if (onImpression != null) {
                                        onImpression.invoke(impressionBody);
                                    }
                                    impressions.add(impressionBody);
                                }
                            }
                            Log.d(LearnFeedAdapter2.class.getSimpleName(), valueOf + " " + description);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    Log.d(LearnFeedAdapter2.class.getSimpleName(), "------------------------------");
                }
            }
            break;
            */

            // Any kind outside 0–4 treats the target as a LearnReelsAdapter.
            default:
                logVisibleFeedItems(impressionBodyList);
                break;
        }
    }
}
