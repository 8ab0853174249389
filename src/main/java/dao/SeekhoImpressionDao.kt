package dao

import com.lanletra.jobs.data.network.body.SeekhoImpressionBody

/**
 * DAO for the seekho_impression table: the learn-feed impressions seen so far, one row per
 * content id.
 */
interface SeekhoImpressionDao {

    /** Every stored impression; an empty table gives an empty list. */
    fun savedSeekhoList(): List<SeekhoImpressionBody?>?

    /** Stores the impressions in one transaction, replacing rows with the same content id. */
    fun save(impressions: List<SeekhoImpressionBody>)
}
