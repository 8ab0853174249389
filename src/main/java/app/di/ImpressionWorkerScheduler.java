/*
 * Schedules one of two impression workers when invoked as a Kotlin no-argument function.
 * workerIndex 0 picks the job impression worker and any other value picks the other one. The
 * scheduling itself is delegated to ContextHelper.scheduleWorker, with both flags false.
 */
package app.di;

import app.bottomsheets.ContextHelper;

import com.lanletra.jobs.JobSeekerApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImpressionWorkerScheduler extends Lambda implements Function0 {
    /**
     * Only zero versus non-zero matters to the switches below, so e.g. 1 and 7 schedule the same
     * worker.
     */
    public final int workerIndex;

    public final JobSeekerApplication application;

    public ImpressionWorkerScheduler(JobSeekerApplication application, int workerIndex) {
        super(0);
        this.workerIndex = workerIndex;
        this.application = application;
    }

    public final void scheduleImpressionWorker() {
        int workerIndex = this.workerIndex;
        JobSeekerApplication application = this.application;
        switch (workerIndex) {
            case 0:
                ContextHelper.scheduleWorker(application, "JOBS_IMPRESSION_WORKER",
                        "com.lanletra.jobs.workers.ImpressionWorkerEVENT_ONE_TIME_TASK",
                        false, false);
                return;

            default:
                ContextHelper.scheduleWorker(application, "SEEKHO_IMPRESSION_WORKER",
                        "com.lanletra.jobs.worker.SeekhoImpressionWorkerEVENT_ONE_TIME_TASK",
                        false, false);
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call and return Unit, so invoke behaves the same whatever
        // the index.
        switch (workerIndex) {
            case 0:
                scheduleImpressionWorker();
                return Unit.INSTANCE;

            default:
                scheduleImpressionWorker();
                return Unit.INSTANCE;
        }
    }
}
