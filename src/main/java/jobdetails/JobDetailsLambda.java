/*
 * Lets the job details fragment share one zero-argument function class across several jobs, chosen
 * by index. Indices 0, 1 and 8 return the fromNotification, upfront and showSimilarJobsPage flags.
 * Index 2 returns the previous page's bundle, 4 the job id, and any other unlisted index the
 * source. Indices 3, 5, 6 and 7 go through runAction, which marks the current job as called and
 * saves it. Indices 5, 6 and 7 first log a CALLED event, and 7 also sets hasCalled.
 */
package jobdetails;

import android.content.Context;
import android.os.Bundle;

import app.models.AnalyticsEvent;
import app.models.AnalyticsParam;
import app.util2.CommonUtilsKt;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtilsKt;
import app.util.EventParams;

import com.lanletra.jobs.data.entities.Job;
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class JobDetailsLambda extends Lambda implements Function0 {
  public final int index;
  public final JobDetailsFragment fragment;

  public JobDetailsLambda(final JobDetailsFragment fragment, final int index) {
    // Sets arity 0 on the Kotlin Lambda base, matching Function0.
    super(0);
    this.index = index;
    this.fragment = fragment;
  }

  public final Boolean getFlagValue() {
    // Only 0 and 1 have their own case. Every other index, including 8, reads showSimilarJobsPage.
    switch (this.index) {
      case 0: return fragment.getArgs().getFromNotification();
      case 1: return fragment.getArgs().getUpfront();
      default: return fragment.getArgs().getShowSimilarJobsPage();
    }
  }

  /**
   * Returns Object so one class can yield a Boolean, a Bundle, the job id or Unit. Action indices
   * return Unit.INSTANCE.
   */
  public final Object invoke() {
    switch (this.index) {
      case 0: return getFlagValue();
      case 1: return getFlagValue();
      case 2: {
        Bundle bundle = fragment.getArgs().getBundleFromPreviousPage();
        // A null bundle becomes EventParams.emptyBundle(), so index 2 never returns null.
        return bundle == null ? EventParams.emptyBundle() : bundle;
      }
      case 3: runAction(); return Unit.INSTANCE;
      case 4: return fragment.getArgs().getJobId();
      case 5: runAction(); return Unit.INSTANCE;
      case 6: runAction(); return Unit.INSTANCE;
      case 7: runAction(); return Unit.INSTANCE;
      case 8: return getFlagValue();
      // Index 9 and any unlisted index, including negatives, land here.
      default: return fragment.getArgs().getSource();
    }
  }

  public final void runAction() {
    try {
      switch (this.index) {
        // Index 3 logs nothing; it only marks and stores the current job.
        case 3: {
          Job currentJob = fragment.getViewModel().getCurrentJob();
          if (currentJob != null) {
            currentJob.markCalled();
          }
          Job calledJob = fragment.getViewModel().getCurrentJob();
          if (calledJob != null) {
            calledJob.setCallStatus("js_called");
          }
          fragment.getJobsViewModel().updateJob(fragment.getViewModel().getCurrentJob());
          return;
        }
        case 5: {
          // Writes FROM_SIMILAR_JOBS into the fragment's own analytics bundle, where it stays
          // after the event. The copy in params is what is turned into JSON.
          fragment.getAnalyticsBundle().putBoolean(AnalyticsParam.FROM_SIMILAR_JOBS.getValue(), fragment.fromSimilarJobs);
          Bundle params = new Bundle();
          params.putAll(fragment.getAnalyticsBundle());
          JSONObject json = CommonUtilsKt.bundleToJson(params);
          json.put("upfront", fragment.getArgs().getUpfront());
          String scoreKey = AnalyticsParam.SRP_SCORE.getValue();
          Job job = fragment.getJob();
          // Falls back to -1.0 when there is no job or no feed score. For example, a feed score of
          // 0.75 is sent as 0.75 and a missing one as -1.0.
          float score;
          Float feedScore;
          if (job != null) {
            feedScore = job.getFeedScore();
            if (feedScore != null) {
              score = feedScore;
            } else {
              score = -1.0F;
            }
          } else {
            score = -1.0F;
          }

          json.put(scoreKey, Float.valueOf(score));
          Context context = fragment.getContext();
          // Skips the event when there is no context, but the job is still marked and updated
          // below.
          if (context != null) {
            AppUtilsKt.logEventWithDefaults(context, AnalyticsEvent.CALLED, CommonUtilsKt.jsonToBundle(json), false, false, 12);
          }

          // Each step re-reads and null-checks the current job. updateJob receives whatever
          // getCurrentJob returns, which may be null.
          Job currentJob = fragment.getViewModel().getCurrentJob();
          if (currentJob != null) {
            currentJob.markCalled();
          }
          Job calledJob = fragment.getViewModel().getCurrentJob();
          if (calledJob != null) {
            calledJob.setCallStatus("js_called");
          }
          fragment.getJobsViewModel().updateJob(fragment.getViewModel().getCurrentJob());
          return;
        }
        case 6: {
          fragment.getAnalyticsBundle().putBoolean(AnalyticsParam.FROM_SIMILAR_JOBS.getValue(), fragment.fromSimilarJobs);
          Bundle params = new Bundle();
          params.putAll(fragment.getAnalyticsBundle());
          JSONObject json = CommonUtilsKt.bundleToJson(params);
          json.put("upfront", fragment.getArgs().getUpfront());
          String scoreKey = AnalyticsParam.SRP_SCORE.getValue();
          Job job = fragment.getJob();
          float score;
          Float feedScore;
          if (job != null) {
            feedScore = job.getFeedScore();
            if (feedScore != null) {
              score = feedScore;
            } else {
              score = -1.0F;
            }
          } else {
            score = -1.0F;
          }

          json.put(scoreKey, Float.valueOf(score));
          Context context = fragment.getContext();
          if (context != null) {
            AppUtilsKt.logEventWithDefaults(context, AnalyticsEvent.CALLED, CommonUtilsKt.jsonToBundle(json), false, false, 12);
          }

          Job currentJob = fragment.getViewModel().getCurrentJob();
          if (currentJob != null) {
            currentJob.markCalled();
          }
          Job calledJob = fragment.getViewModel().getCurrentJob();
          if (calledJob != null) {
            calledJob.setCallStatus("js_called");
          }
          fragment.getJobsViewModel().updateJob(fragment.getViewModel().getCurrentJob());
          return;
        }
        // Reached by index 7 from invoke, or by any index other than 3, 5 and 6 when runAction is
        // called directly. It is the only branch that sets hasCalled.
        default: {
          fragment.getAnalyticsBundle().putBoolean(AnalyticsParam.FROM_SIMILAR_JOBS.getValue(), fragment.fromSimilarJobs);
          Bundle params = new Bundle();
          params.putAll(fragment.getAnalyticsBundle());
          JSONObject json = CommonUtilsKt.bundleToJson(params);
          json.put("upfront", fragment.getArgs().getUpfront());
          String scoreKey = AnalyticsParam.SRP_SCORE.getValue();
          Job job = fragment.getJob();
          float score;
          Float feedScore;
          if (job != null) {
            feedScore = job.getFeedScore();
            if (feedScore != null) {
              score = feedScore;
            } else {
              score = -1.0F;
            }
          } else {
            score = -1.0F;
          }

          json.put(scoreKey, Float.valueOf(score));
          Context context = fragment.getContext();
          if (context != null) {
            AppUtilsKt.logEventWithDefaults(context, AnalyticsEvent.CALLED, CommonUtilsKt.jsonToBundle(json), false, false, 12);
          }

          fragment.hasCalled = true;
          Job currentJob = fragment.getViewModel().getCurrentJob();
          if (currentJob != null) {
            currentJob.markCalled();
          }
          Job calledJob = fragment.getViewModel().getCurrentJob();
          if (calledJob != null) {
            calledJob.setCallStatus("js_called");
          }
          fragment.getJobsViewModel().updateJob(fragment.getViewModel().getCurrentJob());
          return;
        }
      }
    } catch (JSONException e) {
      // JSONObject.put declares JSONException, and Android's JSONObject rejects NaN or infinite
      // numbers. The throw keyword only satisfies the compiler, because sneakyThrow never returns.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so the checked
    // exception propagates unchanged.
    throw (T) thrown;
  }
}
