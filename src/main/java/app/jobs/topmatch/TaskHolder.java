package app.jobs.topmatch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lanletra.jobs.data.entities.dashboard.Task;
import com.lanletra.jobs.data.network.body.JobFilterQuery;

/**
 * TopMatchJobsFragment's arguments: filterQuery, the search that lists the jobs, and task, the
 * home task the page was opened for (null for the plain top-match page).
 */
public final class TaskHolder implements NavArgs {
    private final JobFilterQuery filterQuery;

    private final Task task;

    private TaskHolder(JobFilterQuery filterQuery, Task task) {
        this.filterQuery = filterQuery;
        this.task = task;
    }

    @NonNull
    public static TaskHolder fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(TaskHolder.class.getClassLoader());
        return new TaskHolder(bundle.getParcelable("filterQuery"), bundle.getParcelable("task"));
    }

    public JobFilterQuery getFilterQuery() {
        return filterQuery;
    }

    public Task getTask() {
        return task;
    }
}
