package app.util;

import com.lanletra.jobs.data.entities.Keywords;

import java.util.List;

/**
 * DAO for the keywords table: the search keywords of the metadata sync and the user's own searches.
 */
public interface ConfigDataSource {

    // Every stored search keyword, the ones the user searched for (local) first.
    List<Keywords> getKeywords();

    // Stores the keywords, replacing rows of the same label.
    void insertKeywords(List<Keywords> keywords);

    // Removes the keywords that came from the server, keeping the user's own.
    void deleteRemoteKeywords();
}
