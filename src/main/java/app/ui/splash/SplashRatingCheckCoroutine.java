/*
 * Coroutine body that decides at splash time whether the activity resets its preferences, using
 * the stored values feedbackType, prevSessionTime and prevEndTime. It first sets
 * activity.unusedFlag when feedbackType is false and prevSessionTime is more than 2629800000 ms
 * before createdAtMillis. If feedback was given and that flag is set, it clears the given flag and
 * calls resetPreferences. It calls resetPreferences again when feedback is not given, feedbackType
 * is false, and at least 600000 ms have passed since prevEndTime.
 */
package app.ui.splash;

import android.content.SharedPreferences;

import com.lanletra.jobs.ui.activities.SplashActivity;

import app.config.AppPreferences;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import continuations.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import results.ResultKt;
import suspending.SuspendLambda;

public final class SplashRatingCheckCoroutine extends SuspendLambda implements Function2 {
    public final SplashActivity activity;
    public SplashRatingCheckCoroutine(SplashActivity activity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SplashRatingCheckCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashRatingCheckCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int defaultFlag = SplashActivity.defaultFlag;

        SplashActivity activity = this.activity;
        activity.getClass();
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        SharedPreferences prefs = AppPreferences.getPreferences();
        Pair prefTensorFeedbackType = AppPreferences.feedbackType;
        // The second element of the pair is the default. When the stored value is true, the expiry
        // check is skipped and sessionExpired stays false.
        boolean feedbackTypeSet = prefs.getBoolean((String) prefTensorFeedbackType.getFirst(), ((Boolean) prefTensorFeedbackType.getSecond()).booleanValue());
        long createdAt = activity.createdAtMillis;
        boolean sessionExpired;
        if (!feedbackTypeSet) {
            SharedPreferences prefs2 = AppPreferences.getPreferences();
            // For example, prevSessionTime 1,000,000,000,000 and createdAt 1,002,700,000,000
            // differ by 2,700,000,000, which exceeds 2629800000, so sessionExpired is true. An
            // exact difference of 2629800000 counts as not expired.
            Pair prefTensorPrevSessionTime = AppPreferences.prevSessionTime;
            // 2629800000 ms is about one month
            if (prefs2.getLong((String) prefTensorPrevSessionTime.getFirst(), ((Number) prefTensorPrevSessionTime.getSecond()).longValue()) + 2629800000L < createdAt) {
                sessionExpired = true;
            } else {
                sessionExpired = false;
            }
        } else {
            sessionExpired = false;
        }
        // The result is kept on the activity as well as used by both checks below.
        activity.unusedFlag = sessionExpired;
        if (AppPreferences.isFeedbackGiven() && activity.unusedFlag) {
            // The check below reads isFeedbackGiven again after this write, so its outcome can
            // depend on the value just stored.
            AppPreferences.setFeedbackGiven(false);
            activity.resetPreferences();
        }
        if ((!AppPreferences.isFeedbackGiven() || activity.unusedFlag) && !AppPreferences.getPreferences().getBoolean((String) prefTensorFeedbackType.getFirst(), ((Boolean) prefTensorFeedbackType.getSecond()).booleanValue())) {
            SharedPreferences prefs4 = AppPreferences.getPreferences();
            Pair prefTensorPrevEndTime = AppPreferences.prevEndTime;
            // The trailing isFeedbackGiven test makes the condition require feedback not given.
            // For example, prevEndTime 5,000,000 and createdAt 5,600,000 give a gap of exactly
            // 600000, which meets the threshold; a gap of 599999 would not.
            if (createdAt - prefs4.getLong((String) prefTensorPrevEndTime.getFirst(), ((Number) prefTensorPrevEndTime.getSecond()).longValue()) >= 600000L && !AppPreferences.isFeedbackGiven()) {
                activity.resetPreferences();
            }
        }
        return Unit.INSTANCE;
    }
}
