package app.util;

import java.util.ArrayList;

/**
 * DAO for the job_titles table.
 */
public interface EventDataSource {

    // Every stored job title, in table order.
    ArrayList getJobTitles();
}
