package app.util;

import com.lanletra.jobs.data.entities.Session;

/**
 * DAO for the session table, which holds the app session that is running.
 */
public interface SessionDao {

    // The session that started last, or null when none is stored.
    Session getSession();

    // Stores the session, replacing a stored row with the same sessionId.
    void insert(Session session);

    // Removes the row with the session's sessionId.
    void delete(Session session);
}
