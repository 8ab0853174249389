/*
 * A coroutine body that runs when the job bucket finishes. It pops the fragment's navigation back
 * stack. When education is pending and the job flow should not reopen, it also reports the number
 * of actioned jobs to the activity as a fragment result.
 */
package app.quaravik.ui;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import app.config.AppPreferences;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navigation.NavigationUtils;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.EventParams;
import com.lanletra.jobs.ui.quaravik.FFJFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FFJBucketCompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FFJFragment fragment;

    public FFJBucketCompleteCoroutine(FFJFragment ffjFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = ffjFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FFJBucketCompleteCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope and continuation are taken from the two arguments. A fresh instance is
        // created, and its body is run with Unit.
        return ((FFJBucketCompleteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends. This call only rethrows the failure if the coroutine was
        // resumed with one.
        ResultKt.throwOnFailure(obj);
        NavigationUtils.findNavController(this.fragment).popBackStack();
        if (this.fragment.pendingEducation) {
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            long ffjTimeRemaining = appPreferences.getFfjTimeRemaining();
            // Reporting continues only when the remaining time is 0 or the job flow is not meant
            // to open again.
            if (ffjTimeRemaining == 0 || !appPreferences.shouldFfjOpenAgain()) {
                // A stored count of 0 skips reporting entirely. In that case pendingEducation
                // stays true, so a later completion can try again.
                if (appPreferences.preferences().getInt("ffj_actioned_jobs", 0) > 0) {
                    FragmentManager supportFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
                    Pair<String, ? extends Object>[] pairArr = new Pair[1];
                    // For example, a stored count of 3 yields the "ffj_bucket_complete" result
                    // with jobCount 3. Afterwards the counter is reset to 0 and pendingEducation
                    // is cleared.
                    pairArr[0] = new Pair("jobCount", new Integer(appPreferences.preferences().getInt("ffj_actioned_jobs", 0)));
                    supportFragmentManager.setFragmentResult("ffj_bucket_complete", EventParams.bundleOf(pairArr));
                    // The counter is reset only after the result has been set, so the count sent
                    // is the one that was read before the reset.
                    SharedPreferences.Editor editorEdit = appPreferences.preferences().edit();
                    editorEdit.putInt("ffj_actioned_jobs", 0);
                    editorEdit.apply();
                    this.fragment.pendingEducation = false;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
