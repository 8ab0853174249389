package com.lanletra.jobs.data.entities.metadata

/**
 * DAO that the metadata sync takes for the metadata entries; its callers ask nothing of it yet.
 */
interface MetadataEntity
