package com.lanletra.jobs.data.entities

/**
 * DAO that the metadata sync takes for the states; its callers ask nothing of it yet.
 */
interface StateEntity
