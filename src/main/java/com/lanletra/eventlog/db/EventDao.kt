package com.lanletra.eventlog.db

/**
 * The event log database's access to its stored events.
 */
interface EventDao
