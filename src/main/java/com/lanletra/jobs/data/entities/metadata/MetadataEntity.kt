package com.lanletra.jobs.data.entities.metadata

/**
 * DAO for the metadata table: the version each metadata list was cached at.
 */
interface MetadataEntity {

    // The stored entry of a metadata type, or null when that list was never cached.
    fun getMetadata(type: String): Metadata?

    // Stores an entry, replacing the one of the same type.
    fun insertMetadata(metadata: Metadata)
}
