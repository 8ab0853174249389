package com.lanletra.jobs.data.entities.metadata

import java.io.Serializable

/**
 * One metadata list of the sync, a row of the metadata table keyed by [type] (the name that
 * MetadataViewModel dispatches on). [name] is the version the server offers; [hash] is the version
 * the local cache holds, null while the cache is missing or older than [name].
 */
data class Metadata(
    val hash: String?,
    val name: String?,
    val type: String
) : Serializable
