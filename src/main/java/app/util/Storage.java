package app.util;

import dao.SeekhoImpressionDao;

/**
 * The local store of learn-feed impressions that the feed repository keeps.
 */
public interface Storage extends SeekhoImpressionDao {
}
