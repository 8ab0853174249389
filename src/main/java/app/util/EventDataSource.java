package app.util;

import java.util.List;
import java.util.ArrayList;

/**
 * DAO for the job_titles table.
 */
public interface EventDataSource {

    // Every stored job title, in table order.
    ArrayList getJobTitles();

    // Stores the job titles, replacing rows of the same title_id.
    void insertJobTitles(List titles);
}
