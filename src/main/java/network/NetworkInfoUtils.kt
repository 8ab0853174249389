package network

/**
 * The app-wide holder of the cellular network callback is the singleton NetworkTypeMonitor: one
 * registration serves every launch of the splash screen.
 */
typealias NetworkInfoUtils = app.di.NetworkTypeMonitor
