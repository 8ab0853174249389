package com.lanletra.jobs.data.entities

/**
 * DAO that the metadata sync takes for the app languages; its callers ask nothing of it yet.
 */
interface LocaleEntity
