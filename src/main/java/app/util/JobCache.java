package app.util;

import com.lanletra.jobs.data.entities.Job;

import java.util.List;

/**
 * DAO for the jobs table, which caches the jobs that the app has fetched.
 */
public interface JobCache {

    // Inserts all jobs in one transaction, replacing stored rows with the same id.
    void insertJobs(List<Job> jobs);

    // How many stored jobs with this id are marked seen.
    int countSeenJob(String id);

    // How many stored jobs have this id.
    int countJob(String id);

    // Removes the stored job with this id.
    void deleteJob(String id);
}
